// Stand-in for Minecraft 1.20.1's StringTag.
package net.minecraft.nbt;

public record StringTag(String getAsString) implements Tag {
    /**
     * A null value is stored here, while Minecraft rejects it with an exception.
     */
    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    @Override
    public Tag m_6426_() {
        return this;
    }
}
