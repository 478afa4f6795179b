// Stand-in for Infernal Mobs' InfernalMobsCore: only what FBTElites reflects on.
package atomicstryker.infernalmobs.common;

import net.minecraft.world.level.Level;

public class InfernalMobsCore {
    private static final InfernalMobsCore INSTANCE = new InfernalMobsCore();
    private InfernalMobsConfig config;

    public static InfernalMobsCore instance() {
        return INSTANCE;
    }

    public void initIfNeeded(Level level) {
        if (config == null) config = new InfernalMobsConfig();
    }

    /** Null until initIfNeeded has run. */
    public InfernalMobsConfig getConfig() {
        return config;
    }
}
