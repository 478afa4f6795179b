// Stand-in for Minecraft 1.20.1's OverlayTexture: only what the fbt mod uses.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    // No hurt tint, no white flash.
    public static final int f_118083_ = 10 << 16;
}
