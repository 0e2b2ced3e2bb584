package net.p4p.arms.engine.utils;

import java.lang.reflect.Method;

/**
 * Finds an enum's constant by the value that one of its getters returns.
 */
public class ParserEnum {

    /** The constant whose getter of this name returns value, or null. */
    public static <E extends Enum<E>> E parse(Class<E> type, int value, String getterName) {
        try {
            Method getter = type.getMethod(getterName);
            for (E constant : type.getEnumConstants()) {
                if (((Number) getter.invoke(constant)).intValue() == value) {
                    return constant;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type + " has no getter " + getterName, e);
        }
        return null;
    }
}
