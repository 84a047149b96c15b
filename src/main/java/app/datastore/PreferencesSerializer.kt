/*
 * Parses a preferences proto map from a stream and turns protobuf parse failures into a DataStore
 * CorruptionException.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

internal class PreferencesSerializer {

    companion object {
        @Throws(CorruptionException::class)
        fun readFrom(input: InputStream): PreferencesProto.PreferenceMap {
            try {
                // Only InvalidProtocolBufferException is converted, so other IOExceptions from the
                // stream propagate unchanged.
                return PreferencesProto.PreferenceMap.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                // The parse error is kept as the cause.
                throw CorruptionException("Unable to parse preferences proto.", e)
            }
        }

    }

}
