// Stand-in for Forge's event bus: listeners by event type (typetools reads a lambda's), run by priority.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    private record Listener(EventPriority priority, Class<?> type, Consumer<Object> action) {
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        listeners.add(new Listener(EventPriority.NORMAL, type, (Consumer<Object>) (Consumer<?>) listener));
    }

    /** Subscribes the static @SubscribeEvent methods of a class; each one's parameter is its event type. */
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation != null) {
                listeners.add(new Listener(annotation.priority(), method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(null, event);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }));
            }
        }
    }

    /**
     * Returns nothing, unlike Forge's post, which returns whether the event was canceled.
     */
    public void post(Event event) {
        listeners.stream().filter(l -> l.type.isInstance(event))
                .sorted(Comparator.comparing(Listener::priority)).toList()
                .forEach(l -> l.action.accept(event));
    }
}
