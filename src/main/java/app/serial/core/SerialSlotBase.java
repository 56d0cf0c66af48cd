package app.serial.core;

/**
 * Base of the serial descriptor kinds (SlotKindC, SlotKindBase and its children): each kind keeps
 * the token it was made with.
 */
public abstract class SerialSlotBase {
    public final int token;

    public SerialSlotBase(int token) {
        this.token = token;
    }
}
