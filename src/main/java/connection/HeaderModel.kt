/*
 * Bundles a connection status, a list of permission items and a list of issues into one Parcelable
 * header. writeToParcel and createFromParcel must walk the same sequence: the status, then the
 * permission count and items, then the issue count and issues. The read lists are ArrayLists
 * presized to the stored counts.
 */
package connection

import android.os.Parcel
import android.os.Parcelable

data class HeaderModel(
    val connectionStatus: ConnectionStatus,
    val permissions : List<PermissionItem> ,
    val issues : List<PermissionItem.Issue>

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the concrete class name, so readParcelable can rebuild whichever
        // ConnectionStatus subclass was written.
        out.writeParcelable(connectionStatus,flags)
        out.writeInt(permissions.size)
        permissions.forEach { out.writeParcelable(it,flags) }
        out.writeInt(issues.size)
        // Written without a class name, so the read side must call Issue.createFromParcel
        // directly.
        issues.forEach { it.writeToParcel(out,flags) }
    }

    companion object CREATOR : Parcelable.Creator<HeaderModel> {
        override fun createFromParcel(parcel: Parcel): HeaderModel {
            return HeaderModel(
                parcel.readParcelable<ConnectionStatus>(HeaderModel::class.java.classLoader)!!,
                // each list is preceded by its element count
                parcel.readInt().let { size ->
                    ArrayList<PermissionItem>(size).apply {
                        for (i in 0 until size) {
                            // Each item is rebuilt through its own class's creator; a null read
                            // aborts with NullPointerException because of the !!.
                            add(parcel.readParcelable<PermissionItem>(HeaderModel::class.java.classLoader)!!)
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<PermissionItem.Issue>(size).apply {
                        for (i in 0 until size) {
                            add(PermissionItem.Issue.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<HeaderModel?> {
            return arrayOfNulls(size)
        }
    }


}
