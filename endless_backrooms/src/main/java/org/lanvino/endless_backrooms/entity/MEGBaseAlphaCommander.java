/*
 * Immobile commander entity that keeps a squad of owned soldiers and traders around itself and
 * talks to players who interact with it. Every 100 ticks on the server it counts soldiers tagged
 * with its UUID within 48 blocks and, if there are fewer than 12, spawns one. Every 200 ticks it
 * does the same for traders, up to 3. Both spawners pick random points within 8 blocks and
 * validate them with findValidSpawnPos. Damage handling removes the commander only for one damage
 * type or an attacker that is a player passing method_7337, and ignores every other hit.
 */
package org.lanvino.endless_backrooms.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

import org.lanvino.endless_backrooms.register.ModEntities;

public class MEGBaseAlphaCommander extends class_1314 {

    /**
     * Caps are checked only before each spawn, and at most one entity is added per interval, so
     * numbers rise by one at a time.
     */
    private static final int MAX_SOLDIERS = 12;
    private static final int MAX_TRADERS = 3;
    private static final double SPAWN_RADIUS = 8.0;
    private static final double PROTECT_RANGE = 48.0;

    /**
     * The block found two below the commander selects its dialogue. After the first-meeting line,
     * that block is swapped for STATE_NORMAL, so the state lives in the world and is shared by all
     * players.
     */
    public static final class_2248 STATE_FIRST_MEETING = class_2246.field_10114;
    public static final class_2248 STATE_NORMAL = class_2246.field_22090;
    private static final int NORMAL_DIALOGUE_COUNT = 4;
    /**
     * Per-player gap in world ticks: a player who interacted at tick 1000 is ignored until tick
     * 1100.
     */
    private static final long INTERACT_COOLDOWN_TICKS = 100;

    /**
     * Both maps are keyed by player UUID and are only touched on the server.
     */
    private final Map<UUID, Long> interactCooldowns = new HashMap<>();
    private final Map<UUID, Integer> lastDialogueIndex = new HashMap<>();

    public MEGBaseAlphaCommander(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
        this.method_5971();
        this.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8862));
        this.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8678));
        this.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8416));
        this.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8753));
    }

    @Override
    protected void method_5959() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().method_8608() && this.method_5805()) {
            // At ticks that are multiples of 200, both spawners run on the same tick.
            if (this.field_6012 % 100 == 0) {
                trySpawnSoldiers();
            }
            if (this.field_6012 % 200 == 0) {
                trySpawnTraders();
            }
        }
    }

    private void trySpawnSoldiers() {
        // Only soldiers whose owner UUID matches this commander count toward the cap. Soldiers of
        // other commanders, and this commander's soldiers more than 48 blocks away, are not
        // counted.
        List<MEGSoldier> existingSoldiers = this.method_37908().method_8390(
                MEGSoldier.class,
                this.method_5829().method_1014(PROTECT_RANGE),
                soldier -> this.method_5667().equals(soldier.getOwnerUUID())
        );
        if (existingSoldiers.size() >= MAX_SOLDIERS) return;

        // Up to five random points are tried. The first one that findValidSpawnPos accepts spawns
        // a single soldier and ends the loop; if all five fail, nothing spawns until the next
        // interval.
        for (int attempt = 0; attempt < 5; attempt++) {
            double angle = this.method_6051().method_43058() * Math.PI * 2;
            // Distance is uniform in 0 to 8, so points cluster toward the commander rather than
            // spreading evenly over the disc.
            double distance = this.method_6051().method_43058() * SPAWN_RADIUS;
            double x = this.method_23317() + Math.cos(angle) * distance;
            double z = this.method_23321() + Math.sin(angle) * distance;
            class_2338 spawnPos = findValidSpawnPos(x, this.method_23318(), z);
            if (spawnPos != null) {
                MEGSoldier soldier = new MEGSoldier(ModEntities.MEG_SOLDIER_ENTITY_TYPE, this.method_37908());
                soldier.setOwnerUUID(this.method_5667());
                soldier.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5,
                        this.method_6051().method_43057() * 360.0f, 0.0f);
                // Armor is equipped before the soldier is added to the world, so it appears
                // already equipped.
                soldier.equipRandomArmor();
                this.method_37908().method_8649(soldier);
                break;
            }
        }
    }

    private void trySpawnTraders() {
        List<MEGTrader> existingTraders = this.method_37908().method_8390(
                MEGTrader.class,
                this.method_5829().method_1014(PROTECT_RANGE),
                trader -> this.method_5667().equals(trader.getOwnerUUID())
        );
        if (existingTraders.size() >= MAX_TRADERS) return;

        // Same five-attempt placement as the soldier spawner, but the trader is spawned without
        // armor.
        for (int attempt = 0; attempt < 5; attempt++) {
            double angle = this.method_6051().method_43058() * Math.PI * 2;
            double distance = this.method_6051().method_43058() * SPAWN_RADIUS;
            double x = this.method_23317() + Math.cos(angle) * distance;
            double z = this.method_23321() + Math.sin(angle) * distance;
            class_2338 spawnPos = findValidSpawnPos(x, this.method_23318(), z);
            if (spawnPos != null) {
                MEGTrader trader = new MEGTrader(ModEntities.MEG_TRADER_ENTITY_TYPE, this.method_37908());
                trader.setOwnerUUID(this.method_5667());
                trader.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5,
                        this.method_6051().method_43057() * 360.0f, 0.0f);
                this.method_37908().method_8649(trader);
                break;
            }
        }
    }

    // Scans downward for a solid block with two free blocks above it
    private class_2338 findValidSpawnPos(double x, double y, double z) {
        // The scan covers the commander's height and the nine blocks below it (offsets 0 to 9). It
        // never searches upward, so on ground above the commander, or ground more than nine blocks
        // below it, the attempt returns null.
        class_2338.class_2339 mutable = new class_2338.class_2339(x, y, z);
        class_1937 world = this.method_37908();
        for (int offset = 0; offset < 10; offset++) {
            mutable.method_10102(x, y - offset, z);
            class_2680 state = world.method_8320(mutable);
            if (state.method_26212(world, mutable) && world.method_22347(mutable.method_10084()) && world.method_22347(mutable.method_10086(2))) {
                // Returns the position one above the accepted block, which is the first of the two
                // free blocks, so the spawned entity stands on the block.
                return mutable.method_10084();
            }
        }
        return null;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // The commander is removed outright rather than killed, so no death handling from the
        // parent runs. Every other source returns false and deals nothing.
        if (source.method_49708(class_8111.field_42347)) {
            this.method_31472();
            return true;
        }
        if (source.method_5529() instanceof class_1657 player && player.method_7337()) {
            this.method_31472();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_5679(class_1282 source) {
        // Mirrors method_5643: the commander is invulnerable to everything except the two cases
        // that remove it.
        return !source.method_49708(class_8111.field_42347)
                && !(source.method_5529() instanceof class_1657 player && player.method_7337());
    }

    @Override
    public void method_5982() {
    }

    @Override
    public boolean method_30949(class_1297 other) {
        return false;
    }

    // The block two below the commander records whether the first-meeting dialogue has been shown
    private class_2338 getStateBlockPos() {
        return this.method_24515().method_10087(2);
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (!this.method_37908().method_8608()) {
            long currentTick = this.method_37908().method_8510();
            Long lastInteraction = this.interactCooldowns.getOrDefault(player.method_5667(), 0L);
            // The cooldown is checked before anything else, and a blocked click still returns
            // field_5812, the same result as a handled one.
            if (currentTick - lastInteraction < INTERACT_COOLDOWN_TICKS) {
                return class_1269.field_5812;
            }
            this.interactCooldowns.put(player.method_5667(), currentTick);

            class_2338 stateBlockPos = this.getStateBlockPos();
            class_2248 stateAtBlock = this.method_37908().method_8320(stateBlockPos).method_26204();

            // Any block other than STATE_FIRST_MEETING, including STATE_NORMAL, leads to the
            // normal dialogue branch.
            if (stateAtBlock == STATE_FIRST_MEETING) {
                player.method_7353(class_2561.method_43471("entity.endless_backrooms.meg_base_alpha_commander.first_meeting"), false);
                this.method_5783(class_3417.field_14976, 1.0f, 1.0f);
                this.method_37908().method_8501(stateBlockPos, STATE_NORMAL.method_9564());
            } else {
                // Pick a random dialogue line, never repeating the previous one for this player
                int lastIndex = this.lastDialogueIndex.getOrDefault(player.method_5667(), -1);
                int newIndex;
                if (lastIndex < 0) {
                    newIndex = this.method_6051().method_43048(NORMAL_DIALOGUE_COUNT);
                } else {
                    // Drawing from one fewer index and shifting values at or above the last one
                    // skips it evenly. With last = 2, the draws 0, 1 and 2 become 0, 1 and 3.
                    newIndex = this.method_6051().method_43048(NORMAL_DIALOGUE_COUNT - 1);
                    if (newIndex >= lastIndex) {
                        newIndex++;
                    }
                }
                this.lastDialogueIndex.put(player.method_5667(), newIndex);
                // The index picks one of the translation keys normal_0 to normal_3.
                player.method_7353(class_2561.method_43471("entity.endless_backrooms.meg_base_alpha_commander.normal_" + newIndex), false);
                this.method_5783(class_3417.field_14976, 1.0f, 1.0f);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    public static class_5132.class_5133 createAttributes() {
        // Sets field_23716 to 1,000,000 and field_23719 to zero on top of the base mob attributes.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 1_000_000.0)
                .method_26868(class_5134.field_23719, 0.0);
    }
}
