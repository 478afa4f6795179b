// Stand-in for Minecraft 1.20.1's FishingHook: a bobber cast by a player that flies until it hits something.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class FishingHook extends Projectile {
    public FishingHook(EntityType<? extends FishingHook> type, Level level) {
        super(type, level);
    }

    public FishingHook(Player player, Level level) {
        this(EntityType.FISHING_BOBBER, level);
        m_5602_(player);
        m_6034_(player.m_20185_(), player.m_20188_(), player.m_20189_());
    }

    public Player m_37168_() {
        return m_19749_() instanceof Player player ? player : null;
    }

    @Override
    protected void m_8097_() {
    }

    /** Gone once its angler is. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Player player = m_37168_();
        if (player == null || player.m_213877_()) {
            m_146870_();
        } else {
            moveAndHit();
        }
    }

    /** It stops where it hooked an entity or landed on a block. */
    @Override
    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        m_20256_(Vec3.ZERO);
    }
}
