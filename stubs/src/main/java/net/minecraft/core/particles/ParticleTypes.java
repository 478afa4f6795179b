// Stand-in for Minecraft 1.20.1's ParticleTypes: the particles the fbt mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(new ResourceLocation("smoke"));
    public static final SimpleParticleType f_123795_ = new SimpleParticleType(new ResourceLocation("bubble"));
    public static final SimpleParticleType f_123812_ = new SimpleParticleType(new ResourceLocation("explosion_emitter"));

    private ParticleTypes() {}
}
