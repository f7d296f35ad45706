/*
 * Finds the members of a class hierarchy that carry a given annotation and caches the result per
 * class and annotation. Subclasses choose which members to scan through getDeclaredMembers and
 * what to return for each through map. collectAnnotated scans the class itself, then recurses into
 * its superclass and its interfaces, so each cached entry already includes inherited results.
 */
package io.gsonfire.util.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class AnnotationScanner<T extends AccessibleObject, M> {
    /**
     * Two-level cache from class to annotation to result; concurrent maps let several threads scan
     * at once, and the last write for a key wins.
     */
    private final ConcurrentMap<Class, ConcurrentMap<Class<? extends Annotation>, Collection<M>>> cache = new ConcurrentHashMap();

    protected abstract T[] getDeclaredMembers(Class cls);

    protected abstract M map(T member);

    /**
     * Null from either level means no result is cached yet.
     */
    private Collection<M> getCached(Class clazz, Class<? extends Annotation> annotation) {
        Map<Class<? extends Annotation>, Collection<M>> classCache = this.cache.get(clazz);
        if (classCache != null) {
            Collection<M> annotationCache = classCache.get(annotation);
            if (annotationCache != null) {
                return annotationCache;
            }
            return null;
        }
        return null;
    }

    /**
     * Collects the annotated members of the class, its superclasses and its interfaces,
     * making each one accessible; results are cached per class and annotation.
     */
    public Collection<M> collectAnnotated(Class clazz, Class<? extends Annotation> annotation) {
        if (clazz != null) {
            Collection<M> collected = getCached(clazz, annotation);
            if (collected != null) {
                return collected;
            }
            if (getCached(clazz, annotation) == null) {
                Set<M> annotated = new LinkedHashSet<>();
                // Only members declared on this exact class are scanned here; inherited ones
                // arrive through the recursive calls below.
                T[] declaredMembers = getDeclaredMembers(clazz);
                int length = declaredMembers.length;
                for (int i = 0; i < length; i++) {
                    T member = declaredMembers[i];
                    if (member.isAnnotationPresent(annotation)) {
                        // Made accessible so private members can later be read or invoked through
                        // reflection.
                        member.setAccessible(true);
                        annotated.add(map(member));
                    }
                }
                // The recursion stops at the null superclass of Object or of an interface, which
                // yields the empty list. The LinkedHashSet keeps this class's members first and
                // drops a member reached twice through shared interfaces.
                annotated.addAll(collectAnnotated(clazz.getSuperclass(), annotation));
                Class<?>[] interfaces = clazz.getInterfaces();
                int interfaceCount = interfaces.length;
                for (int j = 0; j < interfaceCount; j++) {
                    Class<?> iface = interfaces[j];
                    annotated.addAll(collectAnnotated(iface, annotation));
                }
                ConcurrentMap<Class<? extends Annotation>, Collection<M>> classCache = new ConcurrentHashMap();
                // putIfAbsent keeps whichever per-class map was stored first, so a concurrent scan
                // of another annotation on the same class keeps its entry.
                ConcurrentMap<Class<? extends Annotation>, Collection<M>> ans = this.cache.putIfAbsent(clazz, classCache);
                if (ans == null) {
                    ans = classCache;
                }
                ans.put(annotation, annotated);
                return annotated;
            }
        }
        return Collections.emptyList();
    }
}
