// Stand-in for Minecraft's Text (class_2561): a chat text, literal or translatable, with its siblings.
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String text) {
        return new class_5250(text, false, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, true, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, true, args);
    }

    static class_2561 empty() {
        return method_43470("");
    }

    /** The plain string of the text and its siblings; a translatable text shows its key and arguments. */
    @Override
    String getString();

    class_5250 method_27661();
}
