// Stand-in for Minecraft's EquipmentSlot (class_1304).
package net.minecraft;

public enum class_1304 {
    field_6173(true, 0), // MAINHAND
    field_6171(true, 1), // OFFHAND
    field_6166(false, 0), // FEET
    field_6172(false, 1), // LEGS
    field_6174(false, 2), // CHEST
    field_6169(false, 3); // HEAD

    private final boolean hand;
    private final int entityIndex;

    class_1304(boolean hand, int entityIndex) {
        this.hand = hand;
        this.entityIndex = entityIndex;
    }

    public int getEntitySlotId() {
        return entityIndex;
    }
}
