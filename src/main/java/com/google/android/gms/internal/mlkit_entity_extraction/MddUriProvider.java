/*
 * Builds a content Uri from a fixed authority prefix and the Uri-encoded form of a fixed
 * package-name string. The result is cached in a static map, so after the first call every call
 * returns the same Uri object.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.net.Uri;

import collections.ExtendedMap;
import collections.SimpleMap;

public final class MddUriProvider {
    private static final ExtendedMap uriCache = new ExtendedMap();

    /**
     * The static synchronized modifier and the inner block both lock the class, so lookup and
     * insert happen as one step and the Uri is built at most once.
     */
    public static synchronized Uri getMddUri(String phenotypeFlagName) {
        Uri uri;
        synchronized (MddUriProvider.class) {
            SimpleMap cache = uriCache;
            uri = (Uri) cache.get("com.google.android.gms.icing.mdd");
            if (uri == null) {
                String valueOf = String.valueOf(Uri.encode("com.google.android.gms.icing.mdd"));
                uri = Uri.parse(valueOf.length() != 0 ? "content://com.google.android.gms.phenotype/".concat(valueOf) : new String("content://com.google.android.gms.phenotype/"));
                cache.put("com.google.android.gms.icing.mdd", uri);
            }
        }
        return uri;
    }
}
