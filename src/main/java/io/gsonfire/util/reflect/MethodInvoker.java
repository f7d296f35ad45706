/*
 * Calls a reflected method whose parameter types must all come from a fixed allowed set, asking a
 * ValueSupplier for one argument per parameter type at call time.
 */
package io.gsonfire.util.reflect;

import com.goggles.Native;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MethodInvoker {
    private final Method method;
    private final List<Class> parameterTypes;

    /**
     * The constructor throws IllegalArgumentException at the first parameter type outside
     * allowedTypes, so invoke never has to handle an unsupported type.
     */
    public MethodInvoker(Method method, Set<Class> allowedTypes) {
        this.method = method;
        Class<?>[] types = method.getParameterTypes();
        this.parameterTypes = new ArrayList(allowedTypes.size());
        for (Class c : types) {
            if (allowedTypes.contains(c)) {
                this.parameterTypes.add(c);
            } else {
                throw new IllegalArgumentException(new StringBuilder(Native.a("00007b81de287b916842976da3c443beff40df56a1f383e1665b143b6684e58ef9f25b6c")).append(c).toString());
            }
        }
    }

    public void invoke(Object instance, ValueSupplier supplier) throws InvocationTargetException, IllegalAccessException {
        Class<?>[] types = this.method.getParameterTypes();
        Object[] parameters = new Object[types.length];
        for (int i = 0; i < parameters.length; i++) {
            // Arguments are supplied in declaration order; a type that appears twice in the
            // signature is requested twice.
            parameters[i] = supplier.supply(this.parameterTypes.get(i));
        }
        this.method.invoke(instance, parameters);
    }

    /**
     * Maps a parameter type to the value passed for it.
     */
    public interface ValueSupplier {
        Object supply(Class cls);
    }
}
