// Stand-in for Minecraft 1.20.1's LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.chunk.ChunkSource;

public interface LevelAccessor extends LevelReader, LevelWriter, EntityGetter {
    void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    DifficultyInstance m_6436_(BlockPos pos);

    void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);

    RandomSource m_213780_();

    ChunkSource m_7726_();
}
