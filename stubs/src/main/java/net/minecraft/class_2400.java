// Stand-in for Minecraft's DefaultParticleType (class_2400): a particle with no parameters, itself its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    private final String name;

    public class_2400(String name) {
        this.name = name;
    }

    @Override
    public class_2396<?> method_10295() {
        return this;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
