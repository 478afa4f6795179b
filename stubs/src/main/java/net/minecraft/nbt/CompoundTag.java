// Stand-in for Minecraft 1.20.1's CompoundTag: named tags; typed getters give 0/false/"" when missing.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }

    public void m_128344_(String key, byte value) {
        tags.put(key, new NumericTag(value));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new NumericTag(value));
    }

    public void m_128356_(String key, long value) {
        tags.put(key, new NumericTag(value));
    }

    public void putFloat(String key, float value) {
        tags.put(key, new NumericTag(value));
    }

    public void m_128379_(String key, boolean value) {
        m_128344_(key, (byte) (value ? 1 : 0));
    }

    public void m_128359_(String key, String value) {
        tags.put(key, new StringTag(value));
    }

    private Number number(String key) {
        return tags.get(key) instanceof NumericTag n ? n.value() : 0;
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public long m_128454_(String key) {
        return number(key).longValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public boolean m_128471_(String key) {
        return getByte(key) != 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /**
     * Takes no element type: Minecraft's getList also needs one and returns an empty list when the
     * stored list holds other tags.
     */
    public ListTag getList(String key) {
        return tags.get(key) instanceof ListTag l ? l : new ListTag();
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    /**
     * Gives Java's map text, such as {a=1}, not the SNBT Minecraft prints, such as {a:1}.
     */
    @Override
    public String getAsString() {
        return tags.toString();
    }

    @Override
    public String toString() {
        return getAsString();
    }
}
