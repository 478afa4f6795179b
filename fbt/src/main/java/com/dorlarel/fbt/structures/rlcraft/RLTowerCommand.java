/*
 * Registers two subcommands under /fbt on the server's command dispatcher, both gated by the
 * m_6761_(2) check. spawntower builds a tower of the given type at the exact position, with no
 * ground search or site checks. towertype runs the same ground and type selection as world
 * generation at a position and reports the outcome without building anything.
 */
package com.dorlarel.fbt.structures.rlcraft;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Op command to place a tower by hand
// /fbt spawntower <pos> <type 1-10> <underground true/false>
@Mod.EventBusSubscriber
public class RLTowerCommand {

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("fbt").requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("spawntower")
                        .then(Commands.m_82129_("pos", BlockPosArgument.m_118239_())
                                .then(Commands.m_82129_("type", IntegerArgumentType.integer(1, 10))
                                        .then(Commands.m_82129_("underground", BoolArgumentType.bool())
                                                .executes(c -> spawn(c.getSource(),
                                                        BlockPosArgument.m_118242_(c, "pos"),
                                                        IntegerArgumentType.getInteger(c, "type"),
                                                        BoolArgumentType.getBool(c, "underground")))))))
                // shows what tower the ground at a position would get, and why not if there is none
                .then(Commands.m_82127_("towertype")
                        .then(Commands.m_82129_("pos", BlockPosArgument.m_118239_())
                                .executes(c -> towerType(c.getSource(), BlockPosArgument.m_118242_(c, "pos"))))));
    }

    /**
     * In the nether, y comes from caveFloorNear, starting at the given y; elsewhere the given y is
     * ignored and getSpawnHeight picks the height. When no height is found, the message shows
     * Integer.MIN_VALUE as y.
     */
    private static int towerType(CommandSourceStack source, BlockPos pos) {
        ServerLevel level = source.m_81372_();
        boolean nether = level.m_46472_() == Level.f_46429_;
        int y = nether ? RLTowerBuilder.caveFloorNear(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_())
                : RLTowerBuilder.getSpawnHeight(level, pos.m_123341_(), pos.m_123343_());
        if (y == Integer.MIN_VALUE) RLTowerBuilder.lastFail = "No cavern floor near y " + pos.m_123342_() + " at " + pos.m_123341_() + " " + pos.m_123343_();
        // Nether checks pass NETHERRACK as the fallback and the overworld passes null. The reason
        // text comes from the static lastFail left by this chooseType call, or set just above.
        RLTowerType t = y == Integer.MIN_VALUE ? null
                : RLTowerBuilder.chooseType(level, level.m_213780_(), pos.m_123341_(), y, pos.m_123343_(),
                        nether ? RLTowerType.NETHERRACK : null, nether);
        String result = t != null ? "a " + t.name().toLowerCase() + " tower"
                : "no tower (" + RLTowerBuilder.lastFail + ")";
        source.m_288197_(() -> Component.m_237113_("Ground at " + pos.m_123341_() + " " + y + " "
                + pos.m_123343_() + " gives " + result), false);
        // Brigadier takes this as the command result: 1 when a type was found, 0 otherwise.
        return t != null ? 1 : 0;
    }

    private static int spawn(CommandSourceStack source, BlockPos pos, int type, boolean underground) {
        ServerLevel level = source.m_81372_();
        // type is limited to 1-10 by the argument; the OBSIDIAN type always gets 12 floors, and
        // every other type gets 0.
        RLTowerType t = RLTowerType.byOrdinal(type);
        RLTowerBuilder.generate(level, level.m_213780_(), pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                t, underground, t == RLTowerType.OBSIDIAN ? 12 : 0);
        source.m_288197_(() -> Component.m_237113_("Battle Tower " + t
                + (underground ? " (underground)" : "") + " built at " + pos.m_123344_()), true);
        return 1;
    }
}
