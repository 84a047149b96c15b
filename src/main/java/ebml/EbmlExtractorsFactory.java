/*
 * Supplies extractors: the URI and header-map overload passes itself to ExtractorsHelper, while
 * the no-argument overload returns the array built by EbmlReader.createExtractors.
 */
package ebml;

import android.net.Uri;

import java.util.Map;

import extractor.Extractor;
import extractor.ExtractorsFactory;
import extractor.ExtractorsHelper;

public final class EbmlExtractorsFactory implements ExtractorsFactory {
    // Delegates to the shared implementation for the URI/header variant
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsHelper.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        return EbmlReader.createExtractors();
    }
}
