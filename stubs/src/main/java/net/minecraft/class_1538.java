// Stand-in for Minecraft's LightningEntity (class_1538): a bolt that strikes once, hurting and setting fire near it.
package net.minecraft;

public class class_1538 extends class_1297 {
    private int ambientTick = 2;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (ambientTick == 2 && !method_37908().field_9236) {
            method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14956, class_3419.field_15256, 2.0f, 0.5f);
            for (class_1297 e : method_37908().method_8335(this, method_5829().method_1009(3.0, 6.0, 3.0))) {
                // Deals a flat 5 damage and starts no fire, unlike Minecraft, which passes each
                // entity to its lightning-strike handling and places fire.
                e.method_5643(method_48923().lightningBolt(), 5.0f);
            }
        }
        if (--ambientTick < 0) method_31472();
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }
}
