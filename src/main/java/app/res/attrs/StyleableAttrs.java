/*
 * Holds one static array of twelve integer attribute ids, listed in ascending numeric order.
 */
package app.res.attrs;

public abstract class StyleableAttrs {

    public static final int[] attrIds = {
        16842948,
        16842987,
        16842993,
        2130969075,
        2130969076,
        2130969077,
        2130969078,
        2130969079,
        2130969244,
        2130969588,
        2130969654,
        2130969672
    };
}
