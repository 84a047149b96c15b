package connection

import android.os.Parcel
import android.os.Parcelable
import app.galderix.SystemFeature.SystemFeatureIssue
import app.galderix.SystemFeature.SystemFeatureType
import kotlinx.parcelize.Parcelize

/**
 * One system capability in the settings header (Bluetooth, location, notifications, hibernation
 * exemption) with its label. A capability with an issue is [Clickable]: its button opens what
 * resolves [Clickable.target].
 */
sealed class PermissionItem : Parcelable {
    abstract val type: SystemFeatureType
    abstract val text: String

    /** A capability that works: nothing to resolve. */
    @Parcelize
    data class NonClickable(
        override val type: SystemFeatureType,
        override val text: String,
    ) : PermissionItem()

    /** A capability with an issue; a click reports [target]. */
    @Parcelize
    data class Clickable(
        override val type: SystemFeatureType,
        override val text: String,
        val target: Issue,
    ) : PermissionItem()

    /**
     * What keeps a capability from working ([issue]) and the text that explains it. Written with
     * issue, type, then text; [CREATOR] reads them back in that order.
     */
    data class Issue(
        val issue: SystemFeatureIssue,
        val type: SystemFeatureType,
        val text: String,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(issue.name)
            out.writeString(type.name)
            out.writeString(text)
        }

        companion object CREATOR : Parcelable.Creator<Issue> {
            override fun createFromParcel(parcel: Parcel): Issue = Issue(
                SystemFeatureIssue.valueOf(parcel.readString()!!),
                SystemFeatureType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<Issue?> = arrayOfNulls(size)
        }
    }
}
