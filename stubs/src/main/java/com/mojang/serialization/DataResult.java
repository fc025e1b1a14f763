// Stand-in for DataFixerUpper's DataResult: the outcome of decoding, either a value or an error message.
package com.mojang.serialization;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** Holds either a (non-null) decoded value or an error message, never both. */
public final class DataResult<R> {
    /** The error side of a result; {@link #message()} says what went wrong. */
    public record PartialResult<R>(String message) {
        @Override
        public String toString() {
            return message;
        }
    }

    private final R value;
    private final Supplier<String> error;

    private DataResult(R value, Supplier<String> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(Objects.requireNonNull(result, "DataResult.success needs a value"), null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, Objects.requireNonNull(message));
    }

    public Optional<R> result() {
        return Optional.ofNullable(value);
    }

    public Optional<PartialResult<R>> error() {
        return error == null ? Optional.empty() : Optional.of(new PartialResult<>(error.get()));
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return error == null ? success(function.apply(value)) : error(error);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        return error == null ? function.apply(value) : error(error);
    }

    /** Returns the value; on error passes the message to {@code onError} and throws. */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        // allowPartial is ignored because this stub keeps no partial value, so an error always
        // throws; DataFixerUpper can return the partial result instead.
        if (error == null) {
            return value;
        }
        String message = error.get();
        onError.accept(message);
        throw new IllegalStateException(message);
    }

    /** Same result, with {@code prefix} put before an error message (used to name the failing field). */
    DataResult<R> prefixError(String prefix) {
        Supplier<String> inner = error;
        return error == null ? this : error(() -> prefix + inner.get());
    }

    @Override
    public String toString() {
        return error == null ? "DataResult.success[" + value + "]" : "DataResult.error[" + error.get() + "]";
    }
}
