/*
 * Callback for a failed IOException: it logs a warning naming the file group as having corrupted
 * isolated structure, then returns Boolean.FALSE instead of rethrowing.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.IOException;

public final class CorruptionHandler implements Function
{
    public final FileGroup group;

    public CorruptionHandler(final FileGroup group) {
        this.group = group;
    }

    @Override
    public final Object apply(final Object o) {
        Logger.warn((IOException)o, "%s: Detected corruption of isolated structure for group %s", new Object[] { "FileGroupManager", this.group.getName() });
        return Boolean.FALSE;
    }
}
