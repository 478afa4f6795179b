// Stand-in for Minecraft 1.20.1's ListTag: a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(t -> copy.add(t.m_6426_()));
        return copy;
    }

    /**
     * A negative index throws here; Minecraft's ListTag returns an empty result for it.
     */
    public CompoundTag getCompound(int i) {
        return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public String getString(int i) {
        return i < size() ? get(i).getAsString() : "";
    }

    @Override
    public String getAsString() {
        return toString();
    }
}
