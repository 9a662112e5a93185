package app.reflect.access;

import platform.RuntimeVersion;

import java.lang.reflect.AccessibleObject;

/**
 * Helper class for setting an {@link AccessibleObject} to be
 * accessible; the implementation is chosen by the runtime version.
 */
public abstract class AccessibilityHelper {

    /**
     * Chosen once, when the class loads. Runtime major versions below 9 get the legacy helper, and
     * 9 and above get the modern one.
     */
    public static final AccessibilityHelper instance = RuntimeVersion.majorVersion < 9 ? new LegacyAccessibilityHelper() :
            new ModernAccessibilityHelper();

    /**
     * Make given {@link AccessibleObject} accessible
     *
     * @param obj the object to manipulate
     */
    public abstract void makeAccessible(AccessibleObject obj);
}
