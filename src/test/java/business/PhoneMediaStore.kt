package business

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The phone's image store, whose getBitmap decodes the image behind a URI (ML Kit's
 * InputImage.fromFilePath reads a photo so); Robolectric's own answers every URI with a blank
 * 100x100 bitmap.
 */
@Implements(MediaStore.Images.Media::class)
class PhoneMediaStore {

    companion object {
        @JvmStatic
        @Implementation
        protected fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap? =
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }
}
