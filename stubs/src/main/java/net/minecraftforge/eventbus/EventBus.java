// Stand-in for Forge's EventBus (host): priority order, cancellation and receiveCanceled.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(boolean receiveCanceled, Class<?> type, Consumer<Event> call) {}

    private final Map<EventPriority, List<Listener>> listeners = new EnumMap<>(EventPriority.class);

    public EventBus() {
        for (EventPriority p : EventPriority.values()) listeners.put(p, new CopyOnWriteArrayList<>());
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
            }
            m.setAccessible(true);
            Object receiver = statics ? null : target;
            add(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0], e -> invoke(m, receiver, e));
        }
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException r) throw r;
            if (c instanceof Error err) throw err;
            throw new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArguments(Consumer.class, consumer.getClass())[0];
        if (type == TypeResolver.Unknown.class) throw new IllegalStateException("Cannot find the event type of " + consumer);
        add(EventPriority.NORMAL, false, type, (Consumer<Event>) consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(priority, receiveCanceled, eventType, (Consumer<Event>) consumer);
    }

    private void add(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call) {
        listeners.get(priority).add(new Listener(receiveCanceled, type, call));
    }

    @Override
    public boolean post(Event event) {
        for (EventPriority p : EventPriority.values()) {
            for (Listener l : listeners.get(p)) {
                // Listeners match on the event class alone; Forge also filters GenericEvent
                // listeners by their generic type, which this stub does not stand in.
                if (l.type().isInstance(event) && (l.receiveCanceled() || !event.isCanceled())) l.call().accept(event);
            }
        }
        return event.isCanceled();
    }
}
