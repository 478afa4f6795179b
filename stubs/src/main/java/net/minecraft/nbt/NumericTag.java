// Stand-in for Minecraft 1.20.1's numeric NBT tags (byte, int, long, float, double) in one class.
package net.minecraft.nbt;

public record NumericTag(Number value) implements Tag {
    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String getAsString() {
        return value.toString();
    }
}
