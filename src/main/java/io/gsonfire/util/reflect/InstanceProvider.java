/*
 * Contract for obtaining an instance of a given class.
 */
package io.gsonfire.util.reflect;

public interface InstanceProvider {
    <T> T get(Class<T> cls);
}
