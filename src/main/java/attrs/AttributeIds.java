/*
 * Groups fixed attribute id arrays into named sets. Every array is sorted in ascending order, and
 * any id added must keep that order. Android's styled-attribute lookup expects sorted id arrays.
 * groupAttrs and colorAttrs share their first id.
 */
package attrs;

public abstract class AttributeIds {
    public static final int[] paddingAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] spacingAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969118, 2130969127, 2130969128, 2130969129, 2130969925};
    public static final int[] iconAttrs = {2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126};
    public static final int[] groupAttrs = {16843173, 16843551, 16844359, 2130968628, 2130969234};
    public static final int[] colorAttrs = {16843173, 16844052};
}
