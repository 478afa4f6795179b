// Stand-in for DataFixerUpper's MapCodec: decodes a value from a JsonObject.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public final class MapCodec<A> {
    private final String key;
    private final Function<JsonObject, DataResult<A>> decoder;

    /** key is the field read, or null for a record. */
    public MapCodec(String key, Function<JsonObject, DataResult<A>> decoder) {
        this.key = key;
        this.decoder = decoder;
    }

    public DataResult<A> decode(JsonObject input) {
        return decoder.apply(input);
    }

    /** A missing field gives value; a present but bad one is still an error. */
    public MapCodec<A> orElse(A value) {
        return new MapCodec<>(key, o -> key == null || o.has(key) ? decode(o) : DataResult.success(value));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public Codec<A> codec() {
        return (ops, in) -> in.isJsonObject() ? decode(in.getAsJsonObject())
                : DataResult.error(() -> "Not a JSON object: " + in);
    }

    static <A> MapCodec<A> field(String key, Codec<A> codec) {
        return new MapCodec<>(key, o -> {
            JsonElement e = o.get(key);
            return e == null ? DataResult.error(() -> "No key " + key + " in " + o) : codec.parse(JsonOps.INSTANCE, e);
        });
    }
}
