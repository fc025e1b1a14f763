// Stand-in for Minecraft's ServerBossBar (class_3213): a boss bar shown to some players.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_3213 extends class_1259 {
    private final List<class_3222> players = new ArrayList<>();

    public class_3213(class_2561 name, class_1260 color, class_1261 style) {
        super(name, color, style);
    }

    public void method_14088(class_3222 player) {
        if (!players.contains(player)) players.add(player);
        if (!player.getBossBars().contains(this)) player.getBossBars().add(this);
    }

    public void method_14094() {
        for (class_3222 player : players) player.getBossBars().remove(this);
        players.clear();
    }
}
