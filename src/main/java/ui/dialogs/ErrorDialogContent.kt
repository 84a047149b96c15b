/*
 * Holds an error dialog's title and message as a Parcelable value. writeToParcel writes the title
 * and then the message, and the creator reads them back in that same order.
 */
package ui.dialogs

import android.os.Parcel
import android.os.Parcelable

data class ErrorDialogContent(val title: String, val message: String) : Parcelable {
  class ErrorDialogContentCreator : Parcelable.Creator<ErrorDialogContent> {
    /**
     * readString()!! throws if the parcel yields null for either field.
     */
    override fun createFromParcel(parcel: Parcel) =
      ErrorDialogContent(
        title = parcel.readString()!!,
        message = parcel.readString()!!,
      )

    override fun newArray(size: Int) = arrayOfNulls<ErrorDialogContent>(size)
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    out.writeString(message)
  }

  companion object {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    @JvmField val CREATOR: Parcelable.Creator<ErrorDialogContent> = ErrorDialogContentCreator()
  }
}
