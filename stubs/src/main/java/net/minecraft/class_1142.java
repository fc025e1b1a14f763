// Stand-in for Minecraft's MusicTracker (class_1142): each client tick, counts down to the next game-music track
// and plays it, 12000 to 24000 ticks after the last one ended.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1142 {
    private static final class_3414 GAME_MUSIC = class_3414.method_47908(new class_2960("music.game"));
    private final class_5819 field_5571 = class_5819.method_43047();
    private class_310 field_5575;
    @Nullable
    private class_1113 field_5574;
    private int field_5572 = 100;

    public class_1142(class_310 client) {
        this.field_5575 = client;
    }

    /** tick */
    public void method_18669() {
        // Always game music here; Minecraft asks the client which music fits and may cut the
        // current track for it.
        if (field_5574 != null && !field_5575.method_1483().method_4877(field_5574)) {
            field_5574 = null;
            field_5572 = Math.min(field_5572, field_5571.method_39332(12000, 24000));
        }
        field_5572 = Math.min(field_5572, 24000);
        if (field_5574 == null && field_5572-- <= 0) {
            field_5574 = class_1109.method_4759(GAME_MUSIC);
            field_5575.method_1483().method_4873(field_5574);
            field_5572 = Integer.MAX_VALUE;
        }
    }
}
