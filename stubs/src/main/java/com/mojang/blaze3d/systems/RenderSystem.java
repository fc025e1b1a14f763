// Stand-in for Mojang's RenderSystem (com.mojang.blaze3d.systems): the render state set before drawing (shader, shader
// colour, textures); nothing is drawn with it here, so setting it does nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void setShader(Supplier<class_5944> program) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
    }
}
