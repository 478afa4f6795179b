// Stand-in for Minecraft 1.20.1's LevelReader.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();

    RegistryAccess m_9598_();

    boolean m_46805_(BlockPos pos);

    Holder<Biome> m_204166_(BlockPos pos);
}
