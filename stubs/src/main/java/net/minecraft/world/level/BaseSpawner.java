// Stand-in for Minecraft 1.20.1's BaseSpawner: keeps the next SpawnData and the weighted SpawnPotentials (no spawning).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;

public class BaseSpawner {
    private SpawnData nextSpawnData;
    private List<Potential> spawnPotentials = List.of();

    public record Potential(SpawnData data, int weight) {
    }

    /**
     * Only SpawnData and SpawnPotentials are read; Minecraft's load also reads Delay, the spawn
     * delays, SpawnCount, MaxNearbyEntities, RequiredPlayerRange and SpawnRange.
     */
    public void m_151328_(Level level, BlockPos pos, CompoundTag tag) {
        if (tag.contains("SpawnData")) nextSpawnData = SpawnData.load(tag.getCompound("SpawnData"));
        if (tag.contains("SpawnPotentials")) {
            List<Potential> list = new ArrayList<>();
            ListTag entries = tag.getList("SpawnPotentials");
            for (int i = 0; i < entries.size(); i++) {
                CompoundTag entry = entries.getCompound(i);
                list.add(new Potential(SpawnData.load(entry.getCompound("data")), entry.m_128451_("weight")));
            }
            spawnPotentials = List.copyOf(list);
        } else {
            spawnPotentials = List.of(new Potential(nextSpawnData != null ? nextSpawnData : new SpawnData(), 1));
        }
    }

    public void setEntityId(EntityType<?> type, RandomSource random) {
        if (nextSpawnData == null) nextSpawnData = new SpawnData();
        nextSpawnData.entityToSpawn().m_128359_("id", EntityType.m_20613_(type).toString());
    }

    public SpawnData getSpawnData() {
        return nextSpawnData;
    }

    public List<Potential> getSpawnPotentials() {
        return spawnPotentials;
    }
}
