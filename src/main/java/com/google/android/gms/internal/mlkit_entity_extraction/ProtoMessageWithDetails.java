/*
 * Protobuf-lite message with fields kind, name, number, label and details, plus a bitField0 int. B
 * answers the runtime by code. 1 returns the byte 1, 3 the message info with KindVerifier for enum
 * checks, and 4 a new empty message. 5 returns a new builder, 6 the default instance and 7 the
 * lazily created parser; other codes give null. The static block registers the default instance.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ProtoMessageWithDetails extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private int bitField0;
   private int kind;
   private String name = "";
   private int number;
   private String label = "";
   private DetailsHolder details;
   static final ProtoMessageWithDetails DEFAULT_INSTANCE = new ProtoMessageWithDetails();
   private static volatile Parser PARSER;

   private ProtoMessageWithDetails() {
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
            Object[] objects = new Object[]{"", "", "", "", "", KindVerifier.INSTANCE, ""};
            return newMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoMessageWithDetails();
         case 4:
            return new ProtoBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking: PARSER is volatile, so a parser created by one thread is
            // seen by the others. The lock is taken only while PARSER is still null.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (ProtoMessageWithDetails.class) {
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

   static {
      registerDefaultInstance(ProtoMessageWithDetails.class, DEFAULT_INSTANCE);
   }
}
