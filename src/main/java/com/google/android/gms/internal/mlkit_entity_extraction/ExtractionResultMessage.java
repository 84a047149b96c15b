/*
 * Message type with only two bit-field ints and no value fields, built on GeneratedMessageLite.
 * Its default instance is registered when the class loads. dynamicMethod maps the base class's
 * request codes to a byte flag, schema info, a new instance, a new ExtractionResultBuilder, the
 * default, or a parser that is made once and then reused.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ExtractionResultMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    static final ExtractionResultMessage DEFAULT_INSTANCE = new ExtractionResultMessage();
    private static volatile Parser PARSER;
    private int bitField0;
    private int bitField1;

    static {
        GeneratedMessageLite.registerDefaultInstance(ExtractionResultMessage.class, DEFAULT_INSTANCE);
    }

    private ExtractionResultMessage() {
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", ProtoSyntax.VERIFIER};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ExtractionResultMessage();
            case 4:
                return new ExtractionResultBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The unlocked read avoids taking the lock after the first call, and the reread
                // under the lock stops two threads from both storing a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ExtractionResultMessage.class) {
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
