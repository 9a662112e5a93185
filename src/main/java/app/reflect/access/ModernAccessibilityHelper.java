package app.reflect.access;

import java.lang.reflect.AccessibleObject;

/**
 * For Java 9 and later, where the module system may refuse access.
 */
public final class ModernAccessibilityHelper extends AccessibilityHelper {

    @Override
    public void makeAccessible(AccessibleObject obj) {
        if (!obj.trySetAccessible()) {
            throw new IllegalStateException("Cannot make " + obj + " accessible: its module does not open it");
        }
    }
}
