/*
 * Function that copies a Settings message into a builder, makes that builder mutable and builds a
 * new Settings; input of another type throws ClassCastException.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class SettingsBuilt implements Function
{
    public static final SettingsBuilt INSTANCE;
    
    @Override
    public final Object apply(final Object o) {
        final SettingsBuilder settingsBuilder = (SettingsBuilder)((Settings)o).toBuilder();
        settingsBuilder.makeMutable();
        return (Settings)settingsBuilder.build();
    }

    private SettingsBuilt() {
    }

    static {
        INSTANCE = new SettingsBuilt();
    }
}
