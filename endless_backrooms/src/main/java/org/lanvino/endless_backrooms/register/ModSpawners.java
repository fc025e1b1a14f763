/*
 * Registers creature spawners for the Backrooms levels by calling each spawner class's static
 * register() in a fixed sequence. Unlike the other registration classes, this one has no static
 * fields. Nothing happens until initialize() is called explicitly, and calling it twice calls
 * every register() twice.
 */
package org.lanvino.endless_backrooms.register;

import org.lanvino.endless_backrooms.world.level_one.LevelOneHoundSpawner;
import org.lanvino.endless_backrooms.world.level_one.LevelOneScitSpawner;
import org.lanvino.endless_backrooms.world.level_one.LevelOneSkinStealerSpawner;
import org.lanvino.endless_backrooms.world.level_one.LevelOneSmilerSpawner;
import org.lanvino.endless_backrooms.world.level_one.LevelOneWretchSpawner;
import org.lanvino.endless_backrooms.world.level_three.LevelThreeClumpSpawner;
import org.lanvino.endless_backrooms.world.level_three.LevelThreeFacelingSpawner;
import org.lanvino.endless_backrooms.world.level_three.LevelThreeHoundSpawner;
import org.lanvino.endless_backrooms.world.level_three.LevelThreeScitSpawner;
import org.lanvino.endless_backrooms.world.level_three.LevelThreeSkinStealerSpawner;
import org.lanvino.endless_backrooms.world.level_three.LevelThreeSmilerSpawner;
import org.lanvino.endless_backrooms.world.level_three.LevelThreeWretchSpawner;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoClumpSpawner;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoFacelingSpawner;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoHoundSpawner;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoScitSpawner;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoSkinStealerSpawner;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoSmilerSpawner;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoWretchSpawner;
import org.lanvino.endless_backrooms.world.level_zero.LevelZeroScitSpawner;

public class ModSpawners {
    /**
     * Calls are grouped by level, one, two, three and then zero, and within each level every
     * spawner class is called once.
     */
    public static void initialize() {
        LevelOneSmilerSpawner.register();
        LevelOneWretchSpawner.register();
        LevelOneScitSpawner.register();
        LevelOneSkinStealerSpawner.register();
        LevelOneHoundSpawner.register();

        // Levels two and three each register the five level-one creatures plus a Faceling and a
        // Clump spawner. Level one has no Faceling or Clump spawner.
        LevelTwoSmilerSpawner.register();
        LevelTwoWretchSpawner.register();
        LevelTwoScitSpawner.register();
        LevelTwoSkinStealerSpawner.register();
        LevelTwoHoundSpawner.register();
        LevelTwoFacelingSpawner.register();
        LevelTwoClumpSpawner.register();

        LevelThreeSmilerSpawner.register();
        LevelThreeWretchSpawner.register();
        LevelThreeScitSpawner.register();
        LevelThreeSkinStealerSpawner.register();
        LevelThreeHoundSpawner.register();
        LevelThreeFacelingSpawner.register();
        LevelThreeClumpSpawner.register();

        // Level Zero spawners
        LevelZeroScitSpawner.register();
    }
}
