// Stand-in for Minecraft's WeightedSoundSet (class_1146): the sounds of one sound event, one picked by weight.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public class class_1146 {
    private final List<class_1111> sounds = new ArrayList<>();

    public class_1146(class_2960 id, @Nullable String subtitle) {
    }

    public void add(class_1111 sound) {
        sounds.add(sound);
    }

    /** getSound: one of the sounds, chosen by weight; null when the set is empty. */
    @Nullable
    public class_1111 method_4887(class_5819 random) {
        int total = 0;
        for (class_1111 s : sounds) total += s.getWeight();
        // Null here; Minecraft gives its missing sound instead.
        if (total <= 0) return null;
        int pick = random.method_43048(total);
        for (class_1111 s : sounds) {
            pick -= s.getWeight();
            if (pick < 0) return s;
        }
        return null;
    }
}
