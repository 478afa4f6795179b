// Stand-in for Minecraft 1.20.1's SpawnData: the entity NBT a spawner makes, and its optional custom spawn rules.
package net.minecraft.world.level;

import net.minecraft.nbt.CompoundTag;

public record SpawnData(CompoundTag entityToSpawn, CompoundTag customSpawnRules) {
    public SpawnData() {
        this(new CompoundTag(), null);
    }

    public static SpawnData load(CompoundTag tag) {
        return new SpawnData(tag.getCompound("entity").m_6426_(),
                tag.contains("custom_spawn_rules") ? tag.getCompound("custom_spawn_rules").m_6426_() : null);
    }
}
