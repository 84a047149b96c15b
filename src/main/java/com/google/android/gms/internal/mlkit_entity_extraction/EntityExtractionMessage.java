/*
 * Message type holding two bit-field ints, two boolean flags, a SettingsMessage and an
 * ExtractionOptionsMessage, built on GeneratedMessageLite. One shared default instance is
 * registered when the class loads. dynamicMethod answers the base class's numbered requests with
 * schema info, new instances, builders, the default or a parser that is created lazily.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class EntityExtractionMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    static final EntityExtractionMessage DEFAULT_INSTANCE = new EntityExtractionMessage();
    private static volatile Parser PARSER;
    private int bitField0;
    private int bitField1;
    private boolean debug;
    private boolean enabled;
    private SettingsMessage settings;
    private ExtractionOptionsMessage options;

    static {
        GeneratedMessageLite.registerDefaultInstance(EntityExtractionMessage.class, DEFAULT_INSTANCE);
    }

    private EntityExtractionMessage() {
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Request codes start at 1, so code 1 lands on case 0 and returns byte 1, and code 7 lands
        // on case 6 and returns the parser; any code outside 1 to 7 returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", ProtoSyntax.VERIFIER, "", "", "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new EntityExtractionMessage();
            case 4:
                return new EntityExtractionBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER field creates the DefaultParser
                // once, even when several threads ask for it at the same time.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (EntityExtractionMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }
}
