/*
 * Final SlotKindBase subclass offering nine preset instances, SLOT_D_1 through SLOT_D_9, each
 * created with token 13.
 */
package app.serial.descriptors;

public final class SlotKindD extends SlotKindBase {
    /**
     * All nine pass the same token 13, so the constructor argument alone does not tell these
     * constants apart.
     */
    public static final SlotKindD SLOT_D_1 = new SlotKindD(13);
    public static final SlotKindD SLOT_D_2 = new SlotKindD(13);
    public static final SlotKindD SLOT_D_3 = new SlotKindD(13);
    public static final SlotKindD SLOT_D_4 = new SlotKindD(13);
    public static final SlotKindD SLOT_D_5 = new SlotKindD(13);
    public static final SlotKindD SLOT_D_6 = new SlotKindD(13);
    public static final SlotKindD SLOT_D_7 = new SlotKindD(13);
    public static final SlotKindD SLOT_D_8 = new SlotKindD(13);
    public static final SlotKindD SLOT_D_9 = new SlotKindD(13);

    public SlotKindD(int token) {
        super(token);
    }
}
