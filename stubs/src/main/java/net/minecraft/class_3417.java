// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sound events the mod plays, registered by id.
package net.minecraft;

public final class class_3417 {
    /**
     * Only these sound events are fields and registry entries here; Minecraft registers every
     * vanilla sound.
     */
    public static final class_3414 field_14542 = register("block.anvil.break");
    public static final class_3414 field_14703 = register("block.beacon.activate");
    public static final class_3414 field_14706 = register("entity.player.attack.sweep");
    public static final class_3414 field_14718 = register("block.wood.place");
    public static final class_3414 field_14734 = register("entity.blaze.burn");
    public static final class_3414 field_14833 = register("block.anvil.land");
    public static final class_3414 field_14933 = register("entity.villager.trade");
    public static final class_3414 field_14956 = register("entity.lightning_bolt.impact");
    public static final class_3414 field_14962 = register("block.lever.click");
    public static final class_3414 field_14976 = register("entity.pillager.ambient");
    public static final class_3414 field_14978 = register("block.brewing_stand.brew");
    public static final class_3414 field_14983 = register("block.wool.break");
    public static final class_3414 field_15006 = register("block.furnace.fire_crackle");
    public static final class_3414 field_15012 = register("entity.egg.throw");
    public static final class_3414 field_15021 = register("block.lava.ambient");
    public static final class_3414 field_15065 = register("block.bubble_column.bubble_pop");
    public static final class_3414 field_15102 = register("block.fire.extinguish");
    public static final class_3414 field_15139 = register("entity.villager.hurt");
    public static final class_3414 field_15152 = register("entity.generic.explode");
    public static final class_3414 field_15159 = register("entity.pillager.hurt");
    public static final class_3414 field_15175 = register("entity.villager.ambient");
    public static final class_3414 field_15202 = register("item.bucket.fill_lava");
    public static final class_3414 field_15226 = register("block.wool.place");
    public static final class_3414 field_15231 = register("entity.ghast.shoot");
    public static final class_3414 field_17617 = register("block.sweet_berry_bush.pick_berries");
    public static final class_3414 field_19344 = register("block.beacon.deactivate");
    public static final class_3414 field_24061 = register("block.chain.fall");
    public static final class_3414 field_28973 = register("block.deepslate.break");
    public static final class_3414 field_33433 = register("item.bone_meal.use");
    public static final class_3414 field_38065 = register("entity.warden.death");

    private class_3417() {
    }

    private static class_3414 register(String id) {
        class_2960 identifier = new class_2960(id);
        return class_2378.method_10230(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
    }
}
