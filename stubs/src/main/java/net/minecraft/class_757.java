// Stand-in for Minecraft's GameRenderer (class_757): draws a frame: the world from the camera, then the post-effect
// processor (a full-screen shader) if one is loaded, then the open screen.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_757 {
    private static final class_5944 POSITION_TEX_PROGRAM = new class_5944("position_tex");
    private final class_310 client;
    @Nullable
    private class_279 field_4024;
    private boolean postProcessorEnabled;
    @Nullable
    private class_332 screenDraws;

    public class_757(class_310 client) {
        this.client = client;
    }

    /** getPositionTexProgram */
    public static class_5944 method_34542() {
        return POSITION_TEX_PROGRAM;
    }

    @Nullable
    public class_279 getPostProcessor() {
        return field_4024;
    }

    /** The draw calls of the open screen in the last frame. */
    @Nullable
    public class_332 getScreenDraws() {
        return screenDraws;
    }

    /** loadPostProcessor: the shader of the id becomes the post-effect processor, in place of any before it. */
    private void method_3168(class_2960 id) {
        if (field_4024 != null) field_4024.close();
        field_4024 = new class_279(id);
        postProcessorEnabled = true;
    }

    /** disablePostProcessor */
    public void method_3207() {
        if (field_4024 != null) field_4024.close();
        field_4024 = null;
        postProcessorEnabled = false;
    }

    /** render: one frame. */
    public void render(float tickDelta, long startTime) {
        if (client.field_1687 != null && client.field_1724 != null) {
            method_3188(tickDelta, startTime, new class_4587());
            if (field_4024 != null && postProcessorEnabled) field_4024.render(tickDelta);
        }
        screenDraws = null;
        if (client.currentScreen != null) {
            screenDraws = new class_332();
            // The mouse is always at 0, 0 here; Minecraft passes the scaled cursor position.
            client.currentScreen.method_25394(screenDraws, 0, 0, tickDelta);
        }
    }

    /** renderWorld: the camera (the entity render dispatcher's) at the client player's eyes, and the world renderer draws what it sees. */
    public void method_3188(float tickDelta, long limitTime, class_4587 matrices) {
        class_4184 camera = client.getEntityRenderDispatcher().field_4686;
        camera.update(client.field_1724);
        client.field_1769.render(matrices, tickDelta, camera);
        return;
    }
}
