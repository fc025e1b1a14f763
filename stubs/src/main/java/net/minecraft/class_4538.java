// Stand-in for Minecraft's WorldView (class_4538): read access to a world's blocks, light, biomes and chunks.
package net.minecraft;

public interface class_4538 extends class_1920, class_1941 {
    /** getLightLevel(pos): the light at the position, sky light included. */
    default int method_22339(class_2338 pos) {
        return getBaseLightLevel(pos, getAmbientDarkness());
    }

    default int getAmbientDarkness() {
        // Fixed at 0 in this stub; Minecraft's worlds raise it at night and in rain.
        return 0;
    }

    default boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    class_6880<class_1959> method_23753(class_2338 pos);

    boolean method_8393(int chunkX, int chunkZ);

    boolean method_8608();
}
