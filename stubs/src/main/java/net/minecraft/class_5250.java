// Stand-in for Minecraft's MutableText (class_5250): a text that can be styled and extended.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    class_5250(String content, boolean translatable, Object[] args) {
        this.content = content;
        this.translatable = translatable;
        this.args = args;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(content, translatable, args);
        copy.siblings.addAll(siblings);
        copy.formatting.addAll(formatting);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(content);
        // Minecraft looks the key up in the language and puts the args into the translated
        // message; this stub instead appends the args in brackets after the raw key.
        if (translatable && args.length > 0) {
            sb.append('[');
            for (int i = 0; i < args.length; i++) {
                if (i > 0) sb.append(", ");
                sb.append(args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]));
            }
            sb.append(']');
        }
        for (class_2561 sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Only the rendered strings and the translatable flag are compared, so formatting is
        // ignored here, unlike Minecraft, which also compares style.
        return o instanceof class_5250 t && t.getString().equals(getString()) && t.translatable == translatable;
    }

    @Override
    public int hashCode() {
        return getString().hashCode();
    }

    @Override
    public String toString() {
        return getString();
    }
}
