// Stand-in for Minecraft 1.20.1's Axis: only what the fbt mod and the host use.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);
    Axis f_252403_ = radians -> new Quaternionf().rotationZ(radians);

    Quaternionf m_252961_(float radians);
}
