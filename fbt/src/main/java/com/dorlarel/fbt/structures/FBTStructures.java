/*
 * Creates the deferred registers for structure types and structure piece types under the "fbt"
 * namespace and registers one battle tower entry in each. The piece constructors and the
 * structure's type getter call get() on these entries.
 */
package com.dorlarel.fbt.structures;

import com.dorlarel.fbt.structures.rlcraft.RLBattleTowerPiece;
import com.dorlarel.fbt.structures.rlcraft.RLBattleTowerStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class FBTStructures {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, "fbt");
    public static final DeferredRegister<StructurePieceType> PIECE_TYPES =
            DeferredRegister.create(Registries.f_256786_, "fbt");

    public static final RegistryObject<StructureType<RLBattleTowerStructure>> RLCRAFT_BATTLETOWER =
            STRUCTURE_TYPES.register("rlcraft_battletower", () -> () -> RLBattleTowerStructure.CODEC);

    public static final RegistryObject<StructurePieceType> RLCRAFT_BATTLETOWER_PIECE =
            PIECE_TYPES.register("rlcraft_battletower", () -> (StructurePieceType.ContextlessType) RLBattleTowerPiece::new);
}
