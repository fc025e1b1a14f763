// Stand-in for Minecraft's ShaderProgram (class_5944): a shader, by name.
package net.minecraft;

public class class_5944 {
    /**
     * Loads nothing; Minecraft's constructor reads and compiles the shader files.
     */
    public class_5944(String name) {
    }
}
