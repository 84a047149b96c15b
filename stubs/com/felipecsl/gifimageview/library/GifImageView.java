// Stand-in for com.felipecsl.gifimageview.library.GifImageView (com.felipecsl:gifimageview, which
// no registry here serves): the two members that the swipe help dialog calls, written from that
// caller, decoding the GIF with the platform's own decoder.
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * An ImageView that shows an animated GIF given as bytes; the animation runs once started.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Decodes the GIF and shows its first frame. Bytes that cannot be decoded leave the view
     * empty.
     */
    public void setBytes(byte[] bytes) {
        Drawable drawable = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
            } catch (IOException e) {
                drawable = null;
            }
        }
        if (drawable != null) {
            setImageDrawable(drawable);
        } else {
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
    }

    /** Starts the animation of the GIF last given to {@link #setBytes(byte[])}. */
    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
