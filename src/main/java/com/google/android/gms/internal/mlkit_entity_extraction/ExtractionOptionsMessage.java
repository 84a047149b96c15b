/*
 * Message type with two bit-field ints, an enabled flag and a name string that is non-null in a
 * fresh instance, built on GeneratedMessageLite. Its shared default instance is registered when
 * the class loads. dynamicMethod serves the base class's numbered requests, and its schema array
 * carries SettingsSyntax.VERIFIER where the other messages use ProtoSyntax.VERIFIER.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ExtractionOptionsMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    static final ExtractionOptionsMessage DEFAULT_INSTANCE = new ExtractionOptionsMessage();
    private static volatile Parser PARSER;
    private int bitField0;
    private int bitField1;
    private boolean enabled;
    private String name = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ExtractionOptionsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        // For example, code 5 gives case 4 and returns a fresh ExtractionOptionsBuilder, and code
        // 6 gives case 5 and returns the shared DEFAULT_INSTANCE.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", SettingsSyntax.VERIFIER, "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ExtractionOptionsMessage();
            case 4:
                return new ExtractionOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read once without a lock, then reread under the class
                // lock, so only one DefaultParser is ever stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ExtractionOptionsMessage.class) {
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

    private ExtractionOptionsMessage() {
    }
}
