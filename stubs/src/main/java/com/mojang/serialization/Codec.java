// Stand-in for DataFixerUpper's Codec (decoding Gson JSON only): only what the fbt mod calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public interface Codec<A> {
    /**
     * Each primitive takes only its own JSON kind, unlike JsonOps, which also reads booleans as 1
     * or 0 and non-zero numbers as true.
     */
    Codec<Boolean> BOOL = primitive("a boolean", e -> e.getAsJsonPrimitive().isBoolean(), JsonElement::getAsBoolean);
    Codec<Integer> INT = primitive("a number", e -> e.getAsJsonPrimitive().isNumber(), e -> e.getAsNumber().intValue());
    Codec<String> STRING = primitive("a string", e -> e.getAsJsonPrimitive().isString(), JsonElement::getAsString);

    DataResult<A> parse(JsonOps ops, JsonElement input);

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this);
    }

    static Codec<Integer> intRange(int min, int max) {
        return (ops, in) -> INT.parse(ops, in).flatMap(v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]"));
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return (ops, in) -> DataResult.success(value.get());
    }

    private static <A> Codec<A> primitive(String what, Predicate<JsonElement> test, Function<JsonElement, A> get) {
        return (ops, in) -> in.isJsonPrimitive() && test.test(in) ? DataResult.success(get.apply(in))
                : DataResult.error(() -> "Not " + what + ": " + in);
    }
}
