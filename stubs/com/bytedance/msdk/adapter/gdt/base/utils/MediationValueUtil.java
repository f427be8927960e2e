// Stands in for the base classes of GroMore's GDT adapter (com.bytedance.msdk.adapter.gdt), not served:
// typed reads of the host's values.
package com.bytedance.msdk.adapter.gdt.base.utils;

public class MediationValueUtil {
    public static <T> T objectValue(Object value, Class<T> cls, T defaultValue) {
        return cls.isInstance(value) ? cls.cast(value) : defaultValue;
    }

    // The empty answer for a function that returns nothing: false or 0 for the boxed primitives, else null.
    @SuppressWarnings("unchecked")
    public static <T> T checkClassType(Class<T> cls) {
        if (cls == Boolean.class || cls == boolean.class) return (T) Boolean.FALSE;
        if (cls == Integer.class || cls == int.class) return (T) Integer.valueOf(0);
        return null;
    }
}
