// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's own player, kept in step with the server's
// player by what the server sends: position, rotation and status effects.
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_638 world, class_3222 serverPlayer) {
        super(world, serverPlayer.getNameString(), serverPlayer.method_5667());
    }

    public void syncFrom(class_3222 player) {
        method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        this.bodyYaw = player.bodyYaw;
        this.headYaw = player.headYaw;
        getActiveStatusEffects().clear();
        for (class_1293 effect : player.method_6026()) getActiveStatusEffects().put(effect.method_5579(), new class_1293(effect));
    }

    @Override
    public boolean method_7325() {
        // Always false here; Minecraft checks the player's game mode for spectator.
        return false;
    }
}
