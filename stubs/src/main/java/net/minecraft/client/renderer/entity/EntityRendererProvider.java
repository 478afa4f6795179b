// Stand-in for Minecraft 1.20.1's EntityRendererProvider: only what the fbt mod and the host use.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();

        /** Host: the vanilla player layers plus those registered. */
        public Context(Map<ModelLayerLocation, Supplier<LayerDefinition>> registered) {
            layers.put(ModelLayers.f_171162_, () -> new LayerDefinition(HumanoidModel.createMesh(0.0F)));
            layers.put(ModelLayers.f_171164_, () -> new LayerDefinition(HumanoidModel.createMesh(0.5F)));
            layers.put(ModelLayers.f_171165_, () -> new LayerDefinition(HumanoidModel.createMesh(1.0F)));
            layers.putAll(registered);
        }

        public ModelPart m_174023_(ModelLayerLocation layer) {
            // An unknown layer throws NullPointerException here; Minecraft throws
            // IllegalArgumentException naming the missing layer.
            return layers.get(layer).get().bakeRoot();
        }

        public ModelManager m_266367_() {
            // Each call gives a new ModelManager; Minecraft returns its one shared manager.
            return new ModelManager();
        }
    }
}
