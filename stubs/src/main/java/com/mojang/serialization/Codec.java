// Stand-in for DataFixerUpper's Codec: decodes a value from Gson JSON (no encoding).
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

/** Turns a JSON element into a value of type {@code A}, or an error. */
@FunctionalInterface
public interface Codec<A> {
    Codec<String> STRING = in -> in != null && in.isJsonPrimitive() && in.getAsJsonPrimitive().isString()
            ? DataResult.success(in.getAsString())
            : DataResult.error(() -> "Not a string: " + in);
    Codec<Boolean> BOOL = in -> in != null && in.isJsonPrimitive() && in.getAsJsonPrimitive().isBoolean()
            ? DataResult.success(in.getAsBoolean())
            : DataResult.error(() -> "Not a boolean: " + in);
    Codec<Integer> INT = in -> number(in).map(Number::intValue);
    Codec<Long> LONG = in -> number(in).map(Number::longValue);
    Codec<Float> FLOAT = in -> number(in).map(Number::floatValue);
    Codec<Double> DOUBLE = in -> number(in).map(Number::doubleValue);

    /**
     * The real Codec.parse takes a DynamicOps and an input; this one reads Gson JSON only and
     * cannot encode.
     */
    DataResult<A> parse(JsonElement input);

    private static DataResult<Number> number(JsonElement in) {
        return in != null && in.isJsonPrimitive() && in.getAsJsonPrimitive().isNumber()
                ? DataResult.success(in.getAsNumber())
                : DataResult.error(() -> "Not a number: " + in);
    }

    private static boolean absent(JsonElement member) {
        return member == null || member instanceof JsonNull;
    }

    /** Reads member {@code name} of a JSON object with this codec; an error if it is absent. */
    default MapCodec<A> fieldOf(String name) {
        return object -> {
            JsonElement member = object.get(name);
            if (absent(member)) {
                return DataResult.error(() -> "No key " + name + " in " + object);
            }
            return parse(member).prefixError(name + ": ");
        };
    }

    /** Reads member {@code name} if present; empty if absent or null. A present but bad value is an error. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return object -> {
            JsonElement member = object.get(name);
            if (absent(member)) {
                return DataResult.success(Optional.empty());
            }
            return parse(member).prefixError(name + ": ").map(Optional::of);
        };
    }

    /** Reads member {@code name} if present, else gives {@code defaultValue}. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<Optional<A>> optional = optionalFieldOf(name);
        return object -> optional.decode(object).map(value -> value.orElse(defaultValue));
    }

    /** Converts decoded values with {@code to}; {@code from} is the encoding direction, unused here. */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return in -> parse(in).map(to);
    }

    /** Decodes a JSON array whose elements this codec decodes. */
    default Codec<List<A>> listOf() {
        return in -> {
            if (in == null || !in.isJsonArray()) {
                return DataResult.error(() -> "Not a JSON array: " + in);
            }
            JsonArray array = in.getAsJsonArray();
            List<A> values = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                DataResult<A> element = parse(array.get(i)).prefixError("[" + i + "]: ");
                if (element.result().isEmpty()) {
                    return DataResult.error(() -> element.error().get().message());
                }
                values.add(element.result().get());
            }
            return DataResult.success(List.copyOf(values));
        };
    }

    /**
     * Decodes a JSON object whose member {@code typeKey} (read with this codec) picks the codec for the
     * rest: the chosen codec decodes the same object (a record codec reads its own members from it).
     * {@code type} is the encoding direction, unused here.
     */
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
                                  Function<? super A, ? extends Codec<? extends E>> codec) {
        MapCodec<A> key = fieldOf(typeKey);
        return in -> {
            if (in == null || !in.isJsonObject()) {
                return DataResult.error(() -> "Not a JSON object: " + in);
            }
            return key.decode(in.getAsJsonObject()).flatMap(typeValue -> {
                Codec<? extends E> chosen = codec.apply(typeValue);
                if (chosen == null) {
                    return DataResult.error(() -> "No codec for " + typeKey + " " + typeValue);
                }
                return chosen.parse(in).<E>map(value -> value);
            });
        };
    }
}
