/*
 * Abstract SerialSlotBase subclass that only forwards its token to the parent constructor.
 */
package app.serial.descriptors;

import app.serial.core.SerialSlotBase;

public abstract class SlotKindBase extends SerialSlotBase {
    public SlotKindBase(int token) {
        super(token);
    }
}
