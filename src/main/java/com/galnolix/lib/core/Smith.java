/*
 * Reads a named field by reflection, starting at the object's runtime class and moving up through
 * its superclasses, so private fields declared in a parent are found too.
 */
package com.galnolix.lib.core;

import java.lang.reflect.Field;

/**
 * 按字段名读取对象的字段，沿类继承链向上查找
 */
public class Smith<T> {
    private final Object obj;
    private final String fieldName;

    public Smith(Object obj, String fieldName) {
        this.obj = obj;
        this.fieldName = fieldName;
    }

    @SuppressWarnings("unchecked")
    public T get() throws NoSuchFieldException, IllegalAccessException {
        // The nearest declaration wins: when a subclass declares a field with the same name as a
        // parent's field, the subclass's value is returned.
        for (Class<?> clazz = obj.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                // Unchecked cast: a wrong T shows up only where the caller uses the value.
                return (T) field.get(obj);
            } catch (NoSuchFieldException e) {
                // 继续查找父类
            }
        }
        // Reached once the loop passes Object and finds no class that declares the name.
        throw new NoSuchFieldException(fieldName);
    }
}
