/*
 * Builds strings of the form ClassName{a=1, b, c=[x, y]} from a singly linked list of values, each
 * with or without a name. Values are appended at tail, so they print in insertion order. head is
 * an empty sentinel node that toString skips.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Arrays;

public final class ToStringHelper {
   private final String className;
   private final ValueNode head;
   private ValueNode tail;

   ToStringHelper(String className, HelperMarker marker) {
      this.head = new ValueNode(null);
      this.tail = this.head;
      // getClass on a null className throws NullPointerException before anything is stored.
      className.getClass();
      this.className = className;
   }

   private final ValueNode addNode() {
      ValueNode node = new ValueNode(null);
      this.tail.next = node;
      this.tail = node;
      return node;
   }

   /**
    * Boolean and int values arrive here already turned into strings; each goes into a
    * NamedValueNode linked at the tail.
    */
   private final ToStringHelper addHolder(String name, Object value) {
      ValueNode node = new NamedValueNode(null);
      this.tail.next = node;
      this.tail = node;
      node.value = value;
      node.name = name;
      return this;
   }

   public final ToStringHelper addValue(String name, boolean value) {
      String valueString = String.valueOf(value);
      return this.addHolder(name, valueString);
   }

   public final ToStringHelper addValue(String name, int value) {
      String valueString = String.valueOf(value);
      return this.addHolder(name, valueString);
   }

   public final ToStringHelper add(String name, Object value) {
      ValueNode node = this.addNode();
      node.value = value;
      node.name = name;
      return this;
   }

   /**
    * Without a name, this value prints with no "name=" prefix.
    */
   public final ToStringHelper addValue(Object value) {
      this.addNode().value = value;
      return this;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder(32);
      builder.append(this.className);
      builder.append('{');
      String separator = "";

      // Starts at head.next because head only anchors the list.
      for (ValueNode node = this.head.next; node != null; node = node.next) {
         Object value = node.value;
         builder.append(separator);
         String name = node.name;
         if (name != null) {
            builder.append(name).append('=');
         }

         if (value != null && value.getClass().isArray()) {
            // deepToString wraps the array in brackets; strip them.
            String arrayString = Arrays.deepToString(new Object[]{value});
            builder.append(arrayString, 1, arrayString.length() - 1);
         } else {
            // A null value prints as "null".
            builder.append(value);
         }

         // separator is empty only before the first entry.
         separator = ", ";
      }

      return builder.append('}').toString();
   }
}
