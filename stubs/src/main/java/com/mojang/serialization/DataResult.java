// Stand-in for DataFixerUpper's DataResult: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<A> {
    private final A value;
    private final String error;

    private DataResult(A value, String error) {
        this.value = value;
        this.error = error;
    }

    public static <A> DataResult<A> success(A value) {
        return new DataResult<>(value, null);
    }

    public static <A> DataResult<A> error(Supplier<String> message) {
        return new DataResult<>(null, message.get());
    }

    public Optional<A> result() {
        return error == null ? Optional.ofNullable(value) : Optional.empty();
    }

    public Optional<String> error() {
        return Optional.ofNullable(error);
    }

    public <R> DataResult<R> flatMap(Function<? super A, DataResult<R>> function) {
        return error == null ? function.apply(value) : new DataResult<>(null, error);
    }

    public A getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (error == null) {
            return value;
        }
        // allowPartial is ignored, as no partial result is kept; DataFixerUpper returns the
        // partial result when allowed and one exists.
        onError.accept(error);
        throw new IllegalStateException(error);
    }
}
