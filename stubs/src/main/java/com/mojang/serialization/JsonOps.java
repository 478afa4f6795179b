// Stand-in for DataFixerUpper's JsonOps: a marker saying the input is a Gson JsonElement.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }
}
