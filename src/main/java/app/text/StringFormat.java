package app.text;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class StringFormat {

  /**
   * Each "%s" takes the next argument in order, and other specifiers are copied as plain text.
   * Arguments left after the last placeholder are appended in square brackets.
   */
  public static String lenientFormat(
      @NullableDecl String template, @NullableDecl Object... args) {
    template = String.valueOf(template); // null -> "null"

    if (args == null) {
      args = new Object[] {"(Object[])null"};
    }
    // convert each argument to its string form
    for (int i = 0; i < args.length; i++) {
      String value;
      // A throwing toString() must not stop formatting. The argument is replaced by a marker
      // naming its class, identity hash and the exception.
      try {
        //noinspection ConstantConditions
        value = String.valueOf(args[i]);
      } catch (Exception e) {
        // Default toString() behavior - see Object.toString()
        String objectToString =
            args[i].getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(args[i]));

        Logger.getLogger("com.google.common.base.Strings")
            .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);

        value = "<" + objectToString + " threw "
            + e.getClass().getName() + '>';
      }
      // Writes the string form back into the caller's array.
      args[i] = value;
    }

    // Estimate extra space based on format string size plus each argument converted to a string.
    int builderInitialCapacity = template.length() + args.length * 16;

    StringBuilder builder = new StringBuilder(builderInitialCapacity);
    int templateStart = 0;
    int i = 0;
    while (i < args.length) {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }
      builder.append(template, templateStart, placeholderStart);
      builder.append(args[i++]);
      templateStart = placeholderStart + 2;
    }
    builder.append(template, templateStart, template.length());

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.length) {
      // Example: "x=%s" with args 1, 2, 3 gives "x=1 [2, 3]".
      builder.append(" [").append(args[i++]);
      while (i < args.length) {
        builder.append(", ").append(args[i++]);
      }
      builder.append(']');
    }

    return builder.toString();
  }

}
