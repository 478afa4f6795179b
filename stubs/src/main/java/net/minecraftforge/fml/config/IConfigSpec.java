// Stand-in for FML's IConfigSpec: a spec that takes its values from a loaded config.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Sets every value from data; missing or invalid ones get their default. */
    void acceptConfig(UnmodifiableConfig data);
}
