// Stand-in for Minecraft's WorldSavePath (class_5218): folders inside a world save.
package net.minecraft;

public class class_5218 {
    public static final class_5218 field_24182 = new class_5218("playerdata");
    public static final class_5218 ROOT = new class_5218(".");

    private final String relativePath;

    private class_5218(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getRelativePath() {
        return relativePath;
    }
}
