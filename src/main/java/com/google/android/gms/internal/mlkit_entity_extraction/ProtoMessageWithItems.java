/*
 * Protobuf-lite message holding a repeated list of Entry items with read accessors. B works by
 * code. 1 returns the byte 1, 3 the message info naming Entry.class, and 4 a new empty message. 5
 * returns an ItemsBuilder, 6 the default instance and 7 the parser. parser() reaches the parser
 * through code 7. The static block registers the default instance.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.List;

public final class ProtoMessageWithItems extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private ProtobufList items;
   static final ProtoMessageWithItems DEFAULT_INSTANCE = new ProtoMessageWithItems();
   private static volatile Parser PARSER;

   private ProtoMessageWithItems() {
      // A fresh message starts with the shared empty list, so getItemsCount is 0 rather than
      // failing on null.
      this.items = GeneratedMessageLite.emptyProtobufList();
   }

   public static Parser parser() {
      // Code 7 lands in the parser case of B, so this returns the same lazily created parser every
      // time.
      return (Parser) DEFAULT_INSTANCE.B(7, null, null);
   }

   @Override
   protected final Object B(int method, Object arg0, Object arg1) {
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", Entry.class};
            return newMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoMessageWithItems();
         case 4:
            return new ItemsBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking on the volatile PARSER; only the first caller, or callers
            // racing with it, take the class lock.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (ProtoMessageWithItems.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
      }
   }

   public static ProtoMessageWithItems getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final int getItemsCount() {
      return this.items.size();
   }

   /**
    * index must be in 0 to getItemsCount() - 1; the List contract makes other values throw
    * IndexOutOfBoundsException.
    */
   public final Entry getItems(int index) {
      return (Entry) this.items.get(index);
   }

   /**
    * Returns the message's own list object, not a copy.
    */
   public final List getItemsList() {
      return this.items;
   }

   static {
      registerDefaultInstance(ProtoMessageWithItems.class, DEFAULT_INSTANCE);
   }
}
