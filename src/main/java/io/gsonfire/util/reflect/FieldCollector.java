/*
 * Scans the fields each class declares, private ones included, and returns each matching Field
 * unchanged.
 */
package io.gsonfire.util.reflect;

import java.lang.reflect.Field;

public class FieldCollector extends AnnotationScanner<Field, Field> {
    @Override // io.gsonfire.util.reflect.AnnotationScanner
    protected Field[] getDeclaredMembers(Class clazz) {
        return clazz.getDeclaredFields();
    }

    @Override // io.gsonfire.util.reflect.AnnotationScanner
    protected Field map(Field member) {
        return member;
    }
}
