// Stand-in for DataFixerUpper's MapCodec: decodes a value from the members of a Gson JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/** Reads a value out of one JSON object (e.g. one named member, or several for a record). */
@FunctionalInterface
public interface MapCodec<A> {
    DataResult<A> decode(JsonObject object);

    /** Makes this a field of a record built with {@link RecordCodecBuilder}. */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** A codec that accepts a JSON object and decodes it with this map codec. */
    default Codec<A> codec() {
        return input -> input != null && input.isJsonObject()
                ? decode(input.getAsJsonObject())
                : DataResult.error(() -> "Not a JSON object: " + input);
    }
}
