// Stand-in for Minecraft 1.20.1's ThrownPotion: a thrown potion (its flight and effects are not stood in).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ThrownPotion extends Projectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }
}
