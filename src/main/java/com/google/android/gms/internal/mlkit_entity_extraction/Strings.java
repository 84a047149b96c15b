/*
 * String helpers that accept null. lenientFormat fills each "%s" in a template with the next
 * argument. It turns null arguments into "null" and replaces a throwing toString with a
 * placeholder, so a bad argument does not make formatting fail.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Strings {
   public static String lenientFormat(String template, Object... objects) {
      int placeholderIndex = 0;

      int argumentIndex;
      // First pass overwrites each slot of the caller's varargs array with that argument's string
      // form, so the array is changed in place.
      for (argumentIndex = 0; argumentIndex < objects.length; ++argumentIndex) {
         Object object = objects[argumentIndex];
         String string;
         if (object == null) {
            string = "null";
         } else {
            try {
               string = object.toString();
            } catch (Exception e) {
               String className = object.getClass().getName();
               String identityHexString = Integer.toHexString(System.identityHashCode(object));
               StringBuilder builder = new StringBuilder(className.length() + 1 + identityHexString.length());
               builder.append(className).append('@').append(identityHexString);
               String objectToString = builder.toString();
               Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", objectToString.length() != 0 ? "Exception during lenientFormat for ".concat(objectToString) : new String("Exception during lenientFormat for "), e);
               String exceptionName = e.getClass().getName();
               StringBuilder exceptionBuilder = new StringBuilder(objectToString.length() + 9 + exceptionName.length());
               exceptionBuilder.append("<").append(objectToString).append(" threw ").append(exceptionName).append(">");
               string = exceptionBuilder.toString();
            }
         }

         objects[argumentIndex] = string;
      }

      // Capacity guess: template length plus 16 characters per argument.
      StringBuilder builder = new StringBuilder(template.length() + 16 * objects.length);
      int startIndex = 0;

      while (placeholderIndex < objects.length) {
         // Only the literal "%s" counts as a placeholder; the loop stops when either the
         // placeholders or the arguments run out.
         argumentIndex = template.indexOf("%s", startIndex);
         if (argumentIndex == -1) {
            break;
         }

         builder.append(template, startIndex, argumentIndex);
         builder.append(objects[placeholderIndex]);
         startIndex = argumentIndex + 2;
         ++placeholderIndex;
      }

      builder.append(template, startIndex, template.length());
      // Leftover arguments are appended in brackets. For lenientFormat("a%sb", 1, 2, 3), the loop
      // fills one placeholder, giving "a1b", and then adds " [2, 3]". With too few arguments, the
      // extra "%s" stays as literal text.
      if (placeholderIndex < objects.length) {
         builder.append(" [");
         builder.append(objects[placeholderIndex]);

         for (argumentIndex = placeholderIndex + 1; argumentIndex < objects.length; ++argumentIndex) {
            builder.append(", ");
            builder.append(objects[argumentIndex]);
         }

         builder.append(']');
      }

      return builder.toString();
   }

   /**
    * null and "" both give null; any other string comes back unchanged.
    */
   public static String emptyToNull(String string) {
      return StringChecks.isNullOrEmpty(string) ? null : string;
   }

   public static String nullToEmpty(String string) {
      return StringChecks.nullToEmpty(string);
   }
}
