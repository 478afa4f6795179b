// Stand-in for Minecraft 1.20.1's EntityDataSerializers: the serializers the fbt mod uses.
package net.minecraft.network.syncher;

import net.minecraft.core.BlockPos;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<BlockPos> f_135038_ = new EntityDataSerializer<>() {};

    private EntityDataSerializers() {}
}
