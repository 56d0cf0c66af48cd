/*
 * Final SlotKindBase subclass with three preset instances, I_ONE to I_THREE, each built with token
 * 13.
 */
package app.serial.descriptors;

public final class SlotKindI extends SlotKindBase {
    public static final SlotKindI I_ONE = new SlotKindI(13);
    public static final SlotKindI I_TWO = new SlotKindI(13);
    public static final SlotKindI I_THREE = new SlotKindI(13);

    public SlotKindI(int token) {
        super(token);
    }
}
