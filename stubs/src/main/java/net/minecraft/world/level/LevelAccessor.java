// Stand-in for Minecraft 1.20.1's LevelAccessor (with LevelWriter's and EntityGetter's methods).
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    boolean m_7471_(BlockPos pos, boolean isMoving);

    boolean m_7967_(Entity entity);

    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate);

    <T extends Entity> List<T> m_45976_(Class<T> type, AABB box);

    List<? extends Player> m_6907_();

    void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    DifficultyInstance m_6436_(BlockPos pos);

    void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);

    RandomSource m_213780_();

    ServerChunkCache m_7726_();
}
