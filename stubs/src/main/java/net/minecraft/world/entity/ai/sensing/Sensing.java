// Stand-in for Minecraft 1.20.1's Sensing: a mob's line-of-sight checks (not cached here).
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public boolean m_148306_(Entity entity) {
        return mob.hasLineOfSight(entity);
    }
}
