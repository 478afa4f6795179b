// Stand-in for Minecraft 1.20.1's Bootstrap (host): loads the vanilla content classes so they register themselves.
package net.minecraft.server;

public final class Bootstrap {
    private static final String[] CONTENT = {
        "net.minecraft.world.level.block.Blocks",
        "net.minecraft.world.entity.EntityType",
        "net.minecraft.sounds.SoundEvents",
        "net.minecraft.world.damagesource.DamageTypes"
    };

    private Bootstrap() {}

    public static void bootStrap() {
        for (String name : CONTENT) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
