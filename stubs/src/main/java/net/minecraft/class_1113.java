// Stand-in for Minecraft's SoundInstance (class_1113): a sound the client plays: its event id, sound set, volume,
// pitch, looping and position.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1113 {
    class_2960 method_4775();

    /** getSoundSet: the manager's sound set of this id, picking the sound to play; null if the id is unknown. */
    @Nullable
    class_1146 method_4783(class_1144 soundManager);

    class_1111 method_4776();

    class_3419 method_4774();

    boolean method_4786();

    boolean method_4787();

    int method_4780();

    float method_4781();

    float method_4782();

    double method_4784();

    double method_4779();

    double method_4778();

    class_1114 method_4777();

    // Stand-in for SoundInstance.AttenuationType (class_1114).
    enum class_1114 {
        field_5478, // NONE
        LINEAR
    }
}
