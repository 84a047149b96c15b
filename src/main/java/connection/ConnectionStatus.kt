/*
 * Models four connection states (connected, connecting, scanning, not connected), each carrying an
 * info string and a title string so callers can switch on the sealed type and still read both
 * texts. Each subclass implements Parcelable by hand in the same way. writeToParcel writes
 * statusInfo and then statusTitle, and its CREATOR reads them back in that order. This lets a
 * status travel in a Bundle or inside HeaderModel, which writes it with writeParcelable.
 */
package connection

import android.os.Parcel
import android.os.Parcelable

sealed class ConnectionStatus : Parcelable {

    /**
     * Declared abstract so every state must supply both strings, and code holding a
     * ConnectionStatus can read them without checking the subtype.
     */
    abstract val statusInfo: String
    abstract val statusTitle: String

    data class Connected(
        override val statusInfo: String,
        override val statusTitle: String
    ) : ConnectionStatus() , Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // This order must match createFromParcel, which reads info first and title second;
            // swapping either side would silently swap the two fields.
            out.writeString(statusInfo)
            out.writeString(statusTitle)
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that the Android
         * Parcelable machinery looks up to rebuild a Connected.
         */
        companion object CREATOR : Parcelable.Creator<Connected> {
            override fun createFromParcel(parcel: Parcel): Connected {
                // The !! throws NullPointerException if a null string is read, for example from a
                // parcel that was not produced by writeToParcel.
                return Connected(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Connected?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Connecting(
        override val statusInfo: String,
        override val statusTitle: String
    ) : ConnectionStatus() , Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(statusInfo)
            out.writeString(statusTitle)
        }

        companion object CREATOR : Parcelable.Creator<Connecting> {
            override fun createFromParcel(parcel: Parcel): Connecting {
                return Connecting(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Connecting?> {
                return arrayOfNulls(size)
            }
        }


    }

    data class Scanning(
        override val statusInfo: String,
        override val statusTitle: String
    ) : ConnectionStatus() , Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(statusInfo)
            out.writeString(statusTitle)
        }

        companion object CREATOR : Parcelable.Creator<Scanning> {
            override fun createFromParcel(parcel: Parcel): Scanning {
                return Scanning(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Scanning?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class NotConnected(
        override val statusInfo: String,
        override val statusTitle: String
    ) : ConnectionStatus() , Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(statusInfo)
            out.writeString(statusTitle)
        }

        companion object CREATOR : Parcelable.Creator<NotConnected> {
            override fun createFromParcel(parcel: Parcel): NotConnected {
                return NotConnected(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<NotConnected?> {
                return arrayOfNulls(size)
            }
        }
    }
}
