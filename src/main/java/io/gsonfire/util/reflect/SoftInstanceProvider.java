/*
 * Creates instances through the public no-argument constructor and keeps each one behind a soft
 * reference, so repeated requests for a class share one instance until the garbage collector
 * clears it under memory pressure.
 */
package io.gsonfire.util.reflect;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class SoftInstanceProvider implements InstanceProvider {
    private final ConcurrentMap<Class, SoftReference<Object>> cache = new ConcurrentHashMap();

    @Override // io.gsonfire.util.reflect.InstanceProvider
    public <T> T get(Class<T> clazz) {
        SoftReference<Object> reference = this.cache.get(clazz);
        if (reference != null) {
            T cached = (T) reference.get();
            if (cached != null) {
                return cached;
            }
        }
        try {
            T result = clazz.newInstance();
            // putIfAbsent leaves any existing entry in place, even one whose referent was cleared,
            // so after clearing each later call builds a fresh instance.
            this.cache.putIfAbsent(clazz, new SoftReference<>(result));
            return result;
        } catch (InstantiationException e) {
            // Reflection failures, such as a missing or inaccessible no-argument constructor, are
            // rethrown unchecked.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        }
    }
}
