// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a codec for a record from named JSON fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * One field of record {@code O} (its getter and the map codec that reads it), or, once
 * {@code apply} has been called, the whole record (then {@code F} is {@code O}).
 */
public final class RecordCodecBuilder<O, F> {
    /**
     * Nothing here calls the getter, since this stub only decodes; DataFixerUpper's builder also
     * encodes records through it.
     */
    private final Function<O, F> getter;
    private final MapCodec<F> decoder;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> decoder) {
        this.getter = getter;
        this.decoder = decoder;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    /** {@code instance -> instance.group(fields...).apply(instance, Constructor::new)} as a codec of JSON objects. */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    /** Same as {@link #create}, as a map codec (usable as the chosen codec of a dispatch). */
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).decoder;
    }

    public Function<O, F> getter() {
        return getter;
    }

    /** Decodes every field in order, then builds the record; all field errors are reported together. */
    @SafeVarargs
    private static <O> RecordCodecBuilder<O, O> record(Function<Object[], O> constructor, RecordCodecBuilder<O, ?>... fields) {
        MapCodec<O> decoder = object -> {
            Object[] values = new Object[fields.length];
            List<String> errors = new ArrayList<>();
            for (int i = 0; i < fields.length; i++) {
                DataResult<?> field = fields[i].decoder.decode(object);
                int index = i;
                field.result().ifPresent(value -> values[index] = value);
                field.error().ifPresent(error -> errors.add(error.message()));
            }
            if (!errors.isEmpty()) {
                return DataResult.error(() -> String.join("; ", errors));
            }
            return DataResult.success(constructor.apply(values));
        };
        return new RecordCodecBuilder<>(Function.identity(), decoder);
    }

    /**
     * These nested interfaces take the place of DataFixerUpper's Function3 to Function6, which
     * live in com.mojang.datafixers.util instead.
     */
    public interface Function3<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }

    public interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }

    public interface Function5<T1, T2, T3, T4, T5, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
    }

    public interface Function6<T1, T2, T3, T4, T5, T6, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6);
    }

    /** Handed to the builder function; groups the record's fields. */
    public static final class Instance<O> {
        private Instance() {
        }

        /**
         * Only one to six fields can be grouped in this stub, while DataFixerUpper's Instance has
         * group overloads for up to sixteen.
         */
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }

        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                    RecordCodecBuilder<O, F3> f3) {
            return new P3<>(f1, f2, f3);
        }

        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                            RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new P4<>(f1, f2, f3, f4);
        }

        public <F1, F2, F3, F4, F5> P5<O, F1, F2, F3, F4, F5> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5) {
            return new P5<>(f1, f2, f3, f4, f5);
        }

        public <F1, F2, F3, F4, F5, F6> P6<O, F1, F2, F3, F4, F5, F6> group(
                RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6) {
            return new P6<>(f1, f2, f3, f4, f5, f6);
        }
    }

    @SuppressWarnings("unchecked")
    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        /**
         * The instance argument is ignored here and in every apply below; in DataFixerUpper it is
         * the applicative that combines the field results.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> function) {
            return record(v -> function.apply((F1) v[0]), f1);
        }
    }

    @SuppressWarnings("unchecked")
    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> function) {
            return record(v -> function.apply((F1) v[0], (F2) v[1]), f1, f2);
        }
    }

    @SuppressWarnings("unchecked")
    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                    RecordCodecBuilder<O, F3> f3) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> function) {
            return record(v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2]), f1, f2, f3);
        }
    }

    @SuppressWarnings("unchecked")
    public record P4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                        RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> function) {
            return record(v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3]), f1, f2, f3, f4);
        }
    }

    @SuppressWarnings("unchecked")
    public record P5<O, F1, F2, F3, F4, F5>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                            RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4,
                                            RecordCodecBuilder<O, F5> f5) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function5<F1, F2, F3, F4, F5, O> function) {
            return record(v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4]),
                    f1, f2, f3, f4, f5);
        }
    }

    @SuppressWarnings("unchecked")
    public record P6<O, F1, F2, F3, F4, F5, F6>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                                                RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4,
                                                RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function6<F1, F2, F3, F4, F5, F6, O> function) {
            return record(v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4], (F6) v[5]),
                    f1, f2, f3, f4, f5, f6);
        }
    }
}
