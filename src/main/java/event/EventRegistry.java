/*
 * Keeps subscribers in a copy-on-write list and looks up handler methods by reflection on every
 * post, with no method cache.
 */
package event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

import bus.Subscribe;

/**
 * App-wide event bus. post calls, on the posting thread, every @Subscribe method of the registered
 * objects whose parameter type accepts the event.
 */
public class EventRegistry {
    private final CopyOnWriteArrayList<Object> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object subscriber) {
        subscribers.addIfAbsent(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        // The loop walks a snapshot, so registering or unregistering inside a handler takes effect
        // from the next post.
        for (Object subscriber : subscribers) {
            // getMethods returns only public methods, inherited ones included. A handler whose
            // parameter is Object receives every event.
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        // Rethrows the handler's own exception as the cause of a RuntimeException,
                        // which ends this post before later subscribers are called.
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
