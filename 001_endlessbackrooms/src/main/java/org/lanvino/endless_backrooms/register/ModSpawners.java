package org.lanvino.endless_backrooms.register;

import org.lanvino.endless_backrooms.world.level_one.LevelOneHoundSpawner;
import org.lanvino.endless_backrooms.world.level_one.LevelOneScitSpawner;
import org.lanvino.endless_backrooms.world.level_one.LevelOneSkinStealerSpawner;
import org.lanvino.endless_backrooms.world.level_one.LevelOneSmilerSpawner;
import org.lanvino.endless_backrooms.world.level_one.LevelOneWretchSpawner;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoHoundSpawner;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoScitSpawner;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoSkinStealerSpawner;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoSmilerSpawner;
import org.lanvino.endless_backrooms.world.level_two.LevelTwoWretchSpawner;
import org.lanvino.endless_backrooms.world.level_zero.LevelZeroScitSpawner;

public class ModSpawners {
    /**
     * Unlike the other register classes, this one does its work inside initialize rather than in
     * static fields. Nothing is registered until initialize is called, and calling it twice would
     * call every spawner's register method twice.
     */
    public static void initialize() {
        LevelOneSmilerSpawner.register();
        LevelOneWretchSpawner.register();
        LevelOneScitSpawner.register();
        LevelOneSkinStealerSpawner.register();
        LevelOneHoundSpawner.register();

        LevelTwoSmilerSpawner.register();
        LevelTwoWretchSpawner.register();
        LevelTwoScitSpawner.register();
        LevelTwoSkinStealerSpawner.register();
        LevelTwoHoundSpawner.register();

        LevelZeroScitSpawner.register();
    }
}
