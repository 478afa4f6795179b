/*
 * Loads the client side once and renders single frames of the mod's entities into a recording
 * buffer, then checks the texture of each draw and the positions of its vertices. The magma
 * projectile cases show that its pose follows horizontal motion and the tick count. A separate
 * check compares the sound events in the registry with sounds.json and with the .ogg files it
 * names.
 */
package com.dorlarel.fbt;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource;
import net.minecraft.client.renderer.MultiBufferSource.BufferSource.Drawn;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ClientTest {
    static final ServerLevel LEVEL = LoadTest.server().overworld();
    /**
     * Shared client loader whose renderer and layer-definition tables are read directly by every
     * test in this class.
     */
    static final FMLLoader CLIENT = FMLLoader.load(Dist.CLIENT, Path.of("target/no-config"));

    @SuppressWarnings("unchecked")
    static List<Drawn> draw(Entity entity, PoseStack pose) {
        var buffer = new BufferSource();
        ((EntityRendererProvider<Entity>) CLIENT.renderers.renderers.get(entity.getType()))
                .create(new EntityRendererProvider.Context(CLIENT.layers.layerDefinitions)).m_7392_(entity, 0, 0, pose, buffer, 0);
        return buffer.drawn;
    }

    /** Checks the fireball's texture, where its corner (-4, -4, -4) px is drawn and the pose stack left as it was. */
    static void assertCorner(Vector3f expected, Vec3 motion, int ticks) {
        var ball = ForgottenBattleTowersEntities.MAGMA_PROJECTILE.get().create(LEVEL);
        ball.m_20256_(motion);
        // Setting the entity's tick count directly controls where the projectile is in its roll.
        ball.f_19797_ = ticks;
        var pose = new PoseStack();
        var drawn = draw(ball, pose);
        // The renderer has to pop every matrix it pushes, or the caller's stack would no longer be
        // back to identity.
        assertEquals(new Matrix4f(), pose.last());
        assertEquals(List.of(new ResourceLocation("fbt:textures/entities/magma.png")), drawn.stream().map(Drawn::texture).toList());
        var corner = drawn.get(0).vertices().get(0);
        // The first vertex of the first draw is the cube corner. A tolerance of 1e-5 allows for
        // float error in the rotations.
        assertTrue(expected.equals(corner, 1e-5F), corner.toString());
    }

    @Test
    void clientDrawsOneFrameOfEachEntity() {
        // The magma model layer must be registered under the id fbt:magma, layer "main".
        assertTrue(CLIENT.layers.layerDefinitions.containsKey(new ModelLayerLocation(new ResourceLocation("fbt:magma"), "main")));
        assertEquals(Set.of(ForgottenBattleTowersEntities.GOLEM.get(), ForgottenBattleTowersEntities.MAGMA_PROJECTILE.get()),
                CLIENT.renderers.renderers.keySet());
        var golem = ForgottenBattleTowersEntities.GOLEM.get().create(LEVEL);
        golem.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.REGISTRY.get(new ResourceLocation("iron_helmet"))));
        var drawn = draw(golem, new PoseStack());
        assertEquals(List.of(new ResourceLocation("fbt:textures/entities/battle_golem.png"), new ResourceLocation("textures/models/armor/iron_layer_1.png")),
                drawn.stream().map(Drawn::texture).toList());
        // Twice the humanoid: head top 32 px (2 blocks) up.
        assertEquals(4.0F, drawn.get(0).vertices().stream().map(v -> v.y).max(Float::compare).get(), 0.01);
        // Moving along +x at tick 0 puts the corner at (0.25, 0.25, 0.25).
        assertCorner(new Vector3f(0.25F, 0.25F, 0.25F), new Vec3(1, 0, 0), 0);
    }

    @ParameterizedTest
    @CsvSource({"0, 0, 1, 0, -0.25, 0.25, 0.25", "1, 3, 0, 0, 0.25, 0.25, 0.25",
            "1, 0, 0, 5, -0.25, 0.25, 0.25", "1, 0, 0, 10, -0.25, 0.75, 0.25", "1, 0, 0, 25, -0.25, 0.25, 0.25"})
    void fireballFacesItsHorizontalTravelAndRollsOnceEvery20Ticks(double mx, double my, double mz, int ticks, float x, float y, float z) {
        assertCorner(new Vector3f(x, y, z), new Vec3(mx, my, mz), ticks);
    }

    @Test
    void everySoundEventHasItsFiles() throws Exception {
        Path assets = CLIENT.root.resolve("assets/fbt");
        var sounds = JsonParser.parseString(Files.readString(assets.resolve("sounds.json"))).getAsJsonObject();
        // The keys of sounds.json must be exactly the paths of the registered sound events in the
        // fbt namespace, with none missing and none extra.
        assertEquals(ForgeRegistries.SOUND_EVENTS.keySet().stream().filter(id -> id.m_135827_().equals("fbt"))
                .map(ResourceLocation::m_135815_).collect(Collectors.toSet()), sounds.keySet());
        for (String event : sounds.keySet()) {
            for (JsonElement sound : sounds.getAsJsonObject(event).getAsJsonArray("sounds")) {
                // Only the path part of each sound entry is used, so "fbt:golem" is looked for at
                // assets/fbt/sounds/golem.ogg.
                assertTrue(Files.exists(assets.resolve("sounds/" + new ResourceLocation(sound.getAsString()).m_135815_() + ".ogg")), sound.toString());
            }
        }
    }
}
