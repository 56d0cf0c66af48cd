/*
 * Final SerialSlotBase subclass with three shared instances, each a separate object built with
 * token 13.
 */
package app.serial.descriptors;

import app.serial.core.SerialSlotBase;

public final class SlotKindC extends SerialSlotBase {
    public static final SlotKindC DEFAULT_C = new SlotKindC(13);
    public static final SlotKindC ALT_C = new SlotKindC(13);
    public static final SlotKindC THIRD_C = new SlotKindC(13);

    public SlotKindC(int token) {
        super(token);
    }
}
