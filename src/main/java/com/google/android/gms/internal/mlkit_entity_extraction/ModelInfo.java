/*
 * Protocol-buffer lite message holding details, a version, a kind and two names, with presence
 * tracked in a bit field. dynamicMethod answers the runtime's numbered requests by building the
 * schema, new instances, builders, the default instance and a parser that is created once. Getters
 * return defaults for unset fields: empty strings for the names, Details' default instance for
 * details, and kind 1 when the stored kind normalizes to 0.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class ModelInfo extends GeneratedMessageLite implements MessageLiteOrBuilder
{
    private static volatile Parser PARSER;
    static final ModelInfo DEFAULT_INSTANCE;
    /**
     * Presence bits read here: 0x2 for version, 0x8 for kind, 0x10 for details.
     */
    private int bits;
    private Details details;
    private int version;
    private int kind;
    private String firstName;
    private String secondName;
    
    @Override
    protected final Object dynamicMethod(final int n, final Object o, final Object o2) {
        // Request numbers are one-based, so request 1 maps to case 0; numbers outside 1 to 7
        // return null.
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return newMessageInfo(ModelInfo.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", KindVerifier.INSTANCE, "" });
            }
            case 3: {
                return new ModelInfo();
            }
            case 4: {
                return new ModelInfoBuilder(null);
            }
            case 5: {
                return ModelInfo.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile PARSER creates one parser for the class
                // even when threads race; once it is set, the lock is skipped.
                Parser parser = ModelInfo.PARSER;
                if (parser == null) {
                    synchronized (ModelInfo.class) {
                        parser = ModelInfo.PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(ModelInfo.DEFAULT_INSTANCE);
                            ModelInfo.PARSER = parser;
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
    
    private ModelInfo() {
        this.firstName = "";
        this.secondName = "";
    }
    
    public final int getVersion() {
        return this.version;
    }
    
    public final Details getDetails() {
        final Details details;
        // An unset details field returns the shared default instance, so callers never receive
        // null.
        return ((details = this.details) == null) ? Details.getDefaultInstance() : details;
    }
    
    public final String getSecondName() {
        return this.secondName;
    }
    
    public final String getFirstName() {
        return this.firstName;
    }
    
    public final boolean hasDetails() {
        return (this.bits & 0x10) != 0x0;
    }
    
    public final boolean hasVersion() {
        return (this.bits & 0x2) != 0x0;
    }
    
    public final boolean hasKind() {
        return (this.bits & 0x8) != 0x0;
    }
    
    public final int getKind() {
        // For example, a stored kind that normalizes to 0 is reported as 1; any other normalized
        // value is returned as is.
        final int n = KindMapper.normalize(this.kind);
        if (n == 0) {
            return 1;
        }
        return n;
    }
    
    static {
        GeneratedMessageLite.registerDefaultInstance(ModelInfo.class, DEFAULT_INSTANCE = new ModelInfo());
    }
}
