/*
 * Protobuf-lite message with a repeated entries list, a boolean flag, a name and a bitField0 int.
 * B works by code as in the sibling messages. Code 3 builds the message info with EntryType.class
 * among its objects, and 5 creates an EntriesBuilder. The static block registers the default
 * instance.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ProtoMessageWithEntries extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private ProtobufList entries;
   private boolean flag;
   private int bitField0;
   private String name = "";
   static final ProtoMessageWithEntries DEFAULT_INSTANCE = new ProtoMessageWithEntries();
   private static volatile Parser PARSER;

   private ProtoMessageWithEntries() {
      // Starting from the empty protobuf list rather than null lets a fresh message report zero
      // entries.
      this.entries = emptyProtobufList();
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
            Object[] objects = new Object[]{"", "", "", EntryType.class, ""};
            return newMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoMessageWithEntries();
         case 4:
            return new EntriesBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // The volatile PARSER with a recheck under the class lock creates at most one parser,
            // even under concurrent first calls.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (ProtoMessageWithEntries.class) {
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
      registerDefaultInstance(ProtoMessageWithEntries.class, DEFAULT_INSTANCE);
   }
}
