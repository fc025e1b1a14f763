// Stand-in for Mojang's RenderSystem (com.mojang.blaze3d.systems): the render state set before drawing (shader, shader
// colour, textures), kept so that it can be read back.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

public final class RenderSystem {
    private static Supplier<class_5944> shader = () -> null;
    private static final float[] shaderColor = {1.0f, 1.0f, 1.0f, 1.0f};
    private static final class_2960[] shaderTextures = new class_2960[12];

    private RenderSystem() {
    }

    public static void setShader(Supplier<class_5944> program) {
        shader = program;
    }

    public static class_5944 getShader() {
        return shader.get();
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
        shaderTextures[unit] = texture;
    }

    public static class_2960 getShaderTexture(int unit) {
        return shaderTextures[unit];
    }
}
