package app.reflect.access;

import java.lang.reflect.AccessibleObject;

/**
 * For runtimes without modules (before Java 9, and Android).
 */
public final class LegacyAccessibilityHelper extends AccessibilityHelper {

    @Override
    public void makeAccessible(AccessibleObject obj) {
        obj.setAccessible(true);
    }
}
