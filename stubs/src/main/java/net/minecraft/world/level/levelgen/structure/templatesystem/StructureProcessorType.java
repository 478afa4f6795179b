// Stand-in for Minecraft 1.20.1's StructureProcessorType: supplies a processor codec; host reads processor lists.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/**
 * Supplies a processor codec; listFromJson, which vanilla lacks, decodes each entry with its
 * type's codec.
 */
public interface StructureProcessorType<P extends StructureProcessor> {
    Codec<P> codec();

    /** Reads {"processors": [{"processor_type": id, ...}, ...]} through the registered types' codecs. */
    static List<StructureProcessor> listFromJson(JsonObject json) {
        List<StructureProcessor> processors = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("processors")) {
            String id = e.getAsJsonObject().get("processor_type").getAsString();
            processors.add(BuiltInRegistries.registry(Registries.f_256983_).get(new ResourceLocation(id)).codec().parse(JsonOps.INSTANCE, e).getOrThrow(false, m -> { }));
        }
        return processors;
    }
}
