/*
 * Protocol-buffer lite message with three nested entry fields and two repeated value lists, each
 * list paired with its own converter and enum verifier. dynamicMethod serves the runtime's
 * numbered requests for the schema, fresh instances, builders, the default instance and a parser
 * created once.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class RecordMessage extends GeneratedMessageLite implements MessageLiteOrBuilder
{
    /**
     * Converters for the two repeated lists; their static block comes first, so they exist before
     * the default instance is built.
     */
    private static final Converter firstValuesConverter;
    private static final Converter secondValuesConverter;
    /**
     * Presence bits for the singular fields, set and read by the message runtime.
     */
    private int bitField;
    private PrimaryEntry primaryEntry;
    private SecondaryEntry secondaryEntry;
    private ExtraEntry extraEntry;
    private ProtobufList firstValues;
    private ProtobufList secondValues;
    private static volatile Parser PARSER;
    
    static {
        firstValuesConverter = new FirstValuesConverter();
        secondValuesConverter = new SecondValuesConverter();
    }
    
    static {
        // Builds and registers the shared default instance that the schema, parser and case 5
        // return.
        GeneratedMessageLite.registerDefaultInstance(RecordMessage.class, DEFAULT_INSTANCE = new RecordMessage());
    }
    
    private RecordMessage() {
        // Both lists start as the shared empty protobuf list rather than null.
        this.firstValues = emptyProtobufList();
        this.secondValues = emptyProtobufList();
    }
    static final RecordMessage DEFAULT_INSTANCE;
    
    @Override
    protected final Object dynamicMethod(final int n, final Object o, final Object o2) {
        // Request numbers are one-based: request 1 maps to case 0, and numbers outside 1 to 7
        // return null.
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return newMessageInfo(RecordMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", FirstValueVerifier.INSTANCE, "", SecondValueVerifier.INSTANCE, "" });
            }
            case 3: {
                return new RecordMessage();
            }
            case 4: {
                return new Builder(null);
            }
            case 5: {
                return RecordMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // Creates one parser lazily under the class lock; the volatile read skips locking
                // once it is set.
                Parser parser = RecordMessage.PARSER;
                if (parser == null) {
                    synchronized (RecordMessage.class) {
                        parser = RecordMessage.PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(RecordMessage.DEFAULT_INSTANCE);
                            RecordMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                return null;
            }
        }
    }
}
