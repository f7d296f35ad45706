/*
 * Method scanner whose result is each annotated Method itself, unchanged.
 */
package io.gsonfire.util.reflect;

import java.lang.reflect.Method;

public class IdentityMethodCollector extends MethodCollector {
    @Override // io.gsonfire.util.reflect.AnnotationScanner
    protected Method map(Method member) {
        return member;
    }
}
