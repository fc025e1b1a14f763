/*
 * Throws mod projectiles straight down in a fresh overworld with a victim nearby, then checks the
 * victim's health and velocity and the blocks and entities around the landing point. Damage is
 * checked against a linear falloff from the projectile: health drops by maxDamage × (1 − distance
 * / radius). The fire check limits fire to a sphere of radius 5 at height 64 and needs some spots
 * in it empty.
 */
package org.lanvino.endless_backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1538;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;
import org.lanvino.endless_backrooms.register.ModItems;

class ProjectileTest {
    private static final String OVERWORLD = "minecraft:overworld";

    /**
     * JUnit makes a new instance for every test method, so each test gets its own server, world
     * and two players.
     */
    private final TestServer s = new TestServer();
    private final class_3218 world = s.world(OVERWORLD);
    private final class_3222 thrower = s.join(OVERWORLD);
    private final class_3222 victim = Main.joinPlayer(s.server, world, "Victim");

    /** The thrower, in creative mode, throws the item straight down; returns the projectile once it has hit. */
    private class_1665 throwDown(class_1792 item, double victimX) {
        thrower.setCreative(true);
        // A pitch of 90 aims the throw straight down.
        thrower.method_36457(90.0f);
        // Puts the victim at (victimX, 64, 8.5) and zeroes its velocity, so any velocity read
        // later comes from the hit.
        victim.method_5808(victimX, 64, 8.5, 0, 0);
        victim.method_18800(0, 0, 0);
        // Creative mode is set before the item goes in slot 0 and is used from the main hand.
        thrower.method_31548().method_5447(0, new class_1799(item));
        thrower.useItem(class_1268.field_5808);
        // Takes the last entity in the world list as the new projectile, and the cast fails if it
        // is something else.
        class_1665 projectile = (class_1665) world.getAllEntities().get(world.getAllEntities().size() - 1);
        // Ticks at most 20 times, stopping early once the projectile is removed on impact.
        for (int i = 0; i < 20 && !projectile.isRemoved(); i++) s.server.tick();
        assertTrue(projectile.isRemoved());
        return projectile;
    }

    @Test
    void firesaltExplodesIntoPatchyFireAndFalloffDamage() {
        class_1665 salt = throwDown(ModItems.FIRESALT, 11.5);
        double d = Math.sqrt(salt.method_5858(victim));
        // Firesalt deals up to 10 damage, falling to 0 at 12 blocks; at d = 6 health is 20 − 0.5 ×
        // 10 = 15.
        assertEquals(20.0 - (1 - d / 12) * 10, victim.method_6032(), 1e-4);
        class_2338 at = salt.method_24515();
        int fires = 0, spots = 0;
        for (int x = -6; x <= 6; x++) {
            for (int y = -6; y <= 6; y++) {
                for (int z = -6; z <= 6; z++) {
                    class_2338 p = at.method_10069(x, y, z);
                    boolean fire = world.method_8320(p).method_27852(class_2246.field_10036);
                    // A spot lies within radius 5 (x² + y² + z² ≤ 25) of the impact and at y 64;
                    // any fire elsewhere fails the test.
                    boolean spot = x * x + y * y + z * z <= 25 && p.method_10264() == 64;
                    if (fire) assertTrue(spot, p.toString());
                    if (fire) fires++;
                    if (spot) spots++;
                }
            }
        }
        // Some fire, but fewer fires than spots, proves the fire is patchy and not a full disc.
        assertTrue(fires > 0 && fires < spots, fires + " of " + spots);
    }

    @Test
    void lightningBottlesCallBoltsAndHurtWithFalloffAndKnockback() {
        class_1665 blue = throwDown(ModItems.LIGHTNING_IN_A_BOTTLE, 11.5);
        double d = Math.sqrt(blue.method_5858(victim));
        // Radius 6 with up to 24 damage: at d = 3 the victim loses 12 and is left at 8.
        assertEquals(20.0 - (1 - d / 6) * 24, victim.method_6032(), 1e-4);
        // Horizontal knockback on x is 0.15 times the victim's x offset from the bottle.
        assertEquals(0.15 * (victim.method_23317() - blue.method_23317()), victim.method_18798().field_1352, 1e-6);
        assertTrue(victim.method_18798().field_1351 > 0.4);
        // Exactly one class_1538 entity lies in the bottle's box grown by 2 blocks.
        assertEquals(1, world.method_8390(class_1538.class, blue.method_5829().method_1014(2), e -> true).size());

        // Five ticks pass before the second throw.
        s.server.tick(5);
        float before = victim.method_6032();
        // The black bottle lands farther out, at x 18.5, and damage is measured from the health
        // left after the first hit.
        class_1665 black = throwDown(ModItems.BLACK_LIGHTNING_IN_A_BOTTLE, 18.5);
        d = Math.sqrt(black.method_5858(victim));
        // Radius 12 and up to 36 damage, with a 0.18 knockback factor and two class_1538 entities.
        assertEquals(before - (1 - d / 12) * 36, victim.method_6032(), 1e-4);
        assertEquals(0.18 * (victim.method_23317() - black.method_23317()), victim.method_18798().field_1352, 1e-6);
        assertEquals(2, world.method_8390(class_1538.class, black.method_5829().method_1014(2), e -> true).size());
    }
}
