/*
 * Defines a block marked @Deprecated that, when used on the server by a server player, grants the
 * "noclipping" skill by editing that player's saved .dat file directly. The file's compound is
 * read, or started empty. The string is added under TheBackrooms.Skills only if it is missing, and
 * the file is then written back. Either way, the player gets a sound and one of two translated
 * messages. Any exception on that path is logged and swallowed, and the use still reports
 * field_5812. Its outline is a thin, flat box.
 */
package org.lanvino.endless_backrooms.block;

import java.io.File;
import java.util.Objects;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5218;

import org.lanvino.endless_backrooms.EndlessBackrooms;

@Deprecated
public class MEGFileNoclipping extends BlockWithName {

    public MEGFileNoclipping() {
        super(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15977)
                .method_9629(-1.0f, 3600000.0f)
                .method_9626(class_2498.field_11543)
                .method_26235((state, world, pos, entityType) -> class_2246.method_26114(state, world, pos, entityType)));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Make it server only method
        if (world.method_8608()) {
            return class_1269.field_5811;
        }
        // Only class_3222 players go on; any other player type gets field_5811 and nothing
        // changes.
        if (!(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_5811;
        }
        // Adds the noclipping skill to the player's saved data
        try {
            File playerDataDir = Objects.requireNonNull(serverPlayer.method_5682()).method_27050(class_5218.field_24182).toFile();
            // The file name is the player's method_5667 value plus .dat, inside the directory from
            // method_27050. If method_5682 returns null, requireNonNull throws and the catch below
            // logs it.
            File playerFile = new File(playerDataDir, String.valueOf(serverPlayer.method_5667()) + ".dat");
            class_2487 nbt;
            if (playerFile.exists()) {
                nbt = class_2507.method_30613(playerFile);
            } else {
                nbt = new class_2487();
            }
            // A missing TheBackrooms compound comes back empty and detached, so it is stored again
            // once the skill is added.
            class_2487 backrooms = nbt.method_10562("TheBackrooms");
            class_2499 skillsList = new class_2499();
            // The stored list is used only when "Skills" passes the method_10573 check with 9.
            // Otherwise an empty list is started, and it replaces whatever was there once the
            // skill is added.
            if (backrooms.method_10573("Skills", 9)) {
                skillsList = backrooms.method_10554("Skills", 8);
            }
            // A new tag is built for the lookup, so the check relies on equality between tags and
            // not on identity.
            boolean hasNoclipping = skillsList.contains(class_2519.method_23256("noclipping"));
            if (!hasNoclipping) {
                skillsList.add(class_2519.method_23256("noclipping"));
                backrooms.method_10566("Skills", skillsList);
                nbt.method_10566("TheBackrooms", backrooms);
                // The edited compound is written back to the file it was read from.
                class_2507.method_30614(nbt, playerFile);
                world.method_8396(null, pos, class_3417.field_14706, class_3419.field_15245,0.3f,1.0f);
                player.method_43496(
                        class_2561.method_43471(
                                        "message.endless_backrooms.got_noclipping_skill")
                                .method_27692(class_124.field_1060)
                );
            } else {
                // Both branches play the same field_14706 sound; only the message key and its
                // class_124 field differ.
                world.method_8396(null, pos, class_3417.field_14706, class_3419.field_15245,0.3f,1.0f);
                player.method_43496(
                        class_2561.method_43471("message.endless_backrooms.have_got_this_skill")
                                .method_27692(class_124.field_1061)
                );
            }
        } catch (Exception e) {
            EndlessBackrooms.LOGGER.error("An error occurred : ", e);
        }
        // This line is also reached after the catch, so the result is the same whether or not the
        // write succeeded.
        return class_1269.field_5812;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The box spans x 0.25 to 0.75 and z 0.125 to 0.875, which is half a block by three
        // quarters, and it is 0.015625 (1/64 of a block) tall.
        return class_259.method_1081(0.25, 0.0, 0.125, 0.75, 0.015625, 0.875);
    }

    @Override
    public String getBlockName() {
        return "meg_file_noclipping";
    }
}
