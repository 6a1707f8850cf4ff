package libs.common.util;

import java.lang.reflect.Field;

import libs.common.debug.Logger;

public class Reflection {

    /**
     * Sets a field declared by the given class (private ones too) on the target.
     */
    public static void setField(Object target, Class<?> declaringClass, String fieldName, Object value) {
        try {
            Field field = declaringClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            Logger.getInstance().error("Reflection", "Can't set " + fieldName + ": " + e);
        }
    }
}
