/*
 * Models a captured image as one of three Parcelable states: no image, an image with its Uri and a
 * saved flag, or a cancelled capture. Each state has its own CREATOR, so the creator that reads
 * the parcel decides the state, not the data in it.
 */
package app.receipt

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

sealed class CapturedImage : Parcelable {
  object Empty : CapturedImage() {
    @JvmField
    val CREATOR: Parcelable.Creator<Empty> = object : Parcelable.Creator<Empty> {
      override fun createFromParcel(parcel: Parcel): Empty {
        // Reads the single int that writeToParcel writes, keeping the parcel position in step; the
        // value itself is ignored.
        parcel.readInt()
        return Empty
      }

      override fun newArray(size: Int): Array<Empty?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }
  }

  data class Image(
    val uri: Uri,
    val saved: Boolean
  ) : CapturedImage() {
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Image> = Image.ImageCreator()
    }

    class ImageCreator : Parcelable.Creator<Image> {
      /**
       * Reads the Uri and then the saved flag, in the same order writeToParcel writes them; a null
       * Uri throws at !!, and any nonzero int means saved.
       */
      override fun createFromParcel(parcel: Parcel): Image =
        Image(
          uri = parcel.readParcelable<Uri>(Image::class.java.classLoader)!!,
          saved = parcel.readInt() != 0
        )


      override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeParcelable(uri, flags)
      out.writeInt(if (saved) 1 else 0)
    }
  }


  object Cancelled : CapturedImage() {
    @JvmField
    val CREATOR: Parcelable.Creator<Cancelled> = object : Parcelable.Creator<Cancelled> {
      override fun createFromParcel(parcel: Parcel): Cancelled {
        parcel.readInt()
        return Cancelled
      }

      override fun newArray(size: Int): Array<Cancelled?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }
  }
}
