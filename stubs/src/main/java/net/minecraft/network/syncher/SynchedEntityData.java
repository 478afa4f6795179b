// Stand-in for Minecraft 1.20.1's SynchedEntityData: an entity's tracked values by accessor id.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();

    private final Map<Integer, Object> values = new HashMap<>();

    /** Ids run on from the nearest superclass that defined any. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        Integer last = LAST_ID.get(owner);
        for (Class<?> c = owner.getSuperclass(); last == null && c != null; c = c.getSuperclass()) last = LAST_ID.get(c);
        int id = last == null ? 0 : last + 1;
        LAST_ID.put(owner, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (values.putIfAbsent(accessor.id(), value) != null) throw new IllegalArgumentException("Duplicate id " + accessor.id());
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Unknown id " + accessor.id());
        return (T) values.get(accessor.id());
    }

    /**
     * Only stores the value; Minecraft's set also marks it dirty for sending and tells the entity
     * when it changes.
     */
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        m_135370_(accessor);
        values.put(accessor.id(), value);
    }
}
