// Stand-in for Minecraft's JsonHelper (class_3518).
package net.minecraft;

import com.google.gson.JsonObject;

public final class class_3518 {
    private class_3518() {
    }

    public static int method_15282(JsonObject object, String name, int defaultValue) {
        // A value that is not a number throws Gson's exception here, not Minecraft's
        // JsonSyntaxException.
        return object.has(name) ? object.get(name).getAsInt() : defaultValue;
    }
}
