/*
 * Scans the methods each class declares; subclasses still decide what to return for each annotated
 * method.
 */
package io.gsonfire.util.reflect;

import java.lang.reflect.Method;

public abstract class MethodCollector extends AnnotationScanner<Method, Method> {
    @Override // io.gsonfire.util.reflect.AnnotationScanner
    protected Method[] getDeclaredMembers(Class clazz) {
        return clazz.getDeclaredMethods();
    }
}
