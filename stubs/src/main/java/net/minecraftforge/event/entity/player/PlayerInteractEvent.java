// Stand-in for Forge 47's PlayerInteractEvent: a player clicking a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerInteractEvent extends EntityEvent {
    private final BlockPos pos;

    /**
     * Forge's constructors also take the hand and the clicked face; this stub keeps only the
     * player and the position.
     */
    protected PlayerInteractEvent(Player player, BlockPos pos) {
        super(player);
        this.pos = pos;
    }

    @Override
    public Player getEntity() {
        return (Player) super.getEntity();
    }

    public Level getLevel() {
        return getEntity().m_9236_();
    }

    public BlockPos getPos() {
        return pos;
    }

    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player, BlockPos pos) {
            super(player, pos);
        }
    }

    @Cancelable
    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(Player player, BlockPos pos) {
            super(player, pos);
        }
    }
}
