/*
 * Represents a status that can be sent through Android Parcels. Idle and Ready are singletons that
 * write one marker int, while Failure writes its message string. Each variant has its own CREATOR,
 * which reads back exactly what writeToParcel wrote and in the same order. Restoring therefore
 * yields the same singleton or an equal Failure.
 */
package status

import android.os.Parcel
import android.os.Parcelable

public sealed class Status : Parcelable {
  public object Idle : Status() {

    @JvmField
    public val CREATOR: Parcelable.Creator<Idle> = IdleCreator()

    override fun describeContents(): Int = DEFAULT_FLAGS

    // Marker value; read back and discarded when restoring the singleton.
    override fun writeToParcel(
      out: Parcel,
      flags: Int,
    ) {
      out.writeInt(1)
    }

    private class IdleCreator : Parcelable.Creator<Idle> {

      override fun createFromParcel(parcel: Parcel): Idle {
        // Consumes the marker so that the parcel's read position stays in step with what was
        // written.
        parcel.readInt()
        return Idle
      }

      override fun newArray(size: Int): Array<out Idle?> {
        return arrayOfNulls(size)
      }
    }
  }

  public object Ready : Status() {

    @JvmField
    public val CREATOR: Parcelable.Creator<Ready> = ReadyCreator()

    override fun describeContents(): Int = DEFAULT_FLAGS

    // Marker value; read back and discarded when restoring the singleton.
    override fun writeToParcel(
      out: Parcel,
      flags: Int,
    ) {
      out.writeInt(1)
    }

    private class ReadyCreator : Parcelable.Creator<Ready> {

      override fun createFromParcel(parcel: Parcel): Ready {
        parcel.readInt()
        return Ready
      }

      override fun newArray(size: Int): Array<out Ready?> {
        return arrayOfNulls(size)
      }
    }
  }

  public class Failure(
    public val message: String,
  ) : Status() {

    override fun describeContents(): Int = DEFAULT_FLAGS

    override fun hashCode(): Int {
      return message.hashCode()
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Failure) return false
      if (message != other.message) return false
      return true
    }

    override fun toString(): String {
      return "Failure(message=$message)"
    }

    override fun writeToParcel(
      out: Parcel,
      flags: Int,
    ) {
      out.writeString(message)
    }

    /**
     * Failure is a class rather than an object, so its CREATOR sits in a companion to become a
     * static field.
     */
    public companion object {

      @JvmField
      public val CREATOR: Parcelable.Creator<Failure> = FailureCreator()
    }

    private class FailureCreator : Parcelable.Creator<Failure> {

      override fun createFromParcel(parcel: Parcel): Failure {
        // The !! throws NullPointerException if the parcel yields a null string at this position.
        return Failure(parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<out Failure?> {
        return arrayOfNulls(size)
      }
    }
  }

  private companion object {

    /**
     * Value returned by describeContents: no special objects are marshalled.
     */
    const val DEFAULT_FLAGS: Int = 0
  }
}
