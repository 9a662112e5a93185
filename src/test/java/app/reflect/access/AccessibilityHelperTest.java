/*
 * Checks that AccessibilityHelper.instance.makeAccessible opens a private field of a local test
 * class for reading. It also checks that for String's value field it throws a RuntimeException
 * whose message holds the declaring class and the field name.
 */
package app.reflect.access;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class AccessibilityHelperTest {

  @Test
  public void makesPrivateMemberAccessibleAndNamesRefusedOne() throws Exception {
    Field secret = Holder.class.getDeclaredField("secret");
    AccessibilityHelper.instance.makeAccessible(secret);
    assertEquals("s", secret.get(new Holder()));
    Field value = String.class.getDeclaredField("value");
    Exception refused = assertThrows(RuntimeException.class, () -> AccessibilityHelper.instance.makeAccessible(value));
    assertTrue(refused.getMessage().contains("java.lang.String.value"));
  }
}

class Holder {
  private final String secret = "s";
}
