/*
 * Interface for describing a Uri and for fetching by Uri, either directly or deferred.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.net.Uri;

public interface RallaNexSettings {
    Deferred fetchLater(final Uri streamUri);

    Description describe(final Uri cloudName);

    Deferred fetch(final Uri options);
}
