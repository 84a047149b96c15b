/*
 * Defines list rows that can be carried in an Android Parcel. A ToggleGroup pairs one toggle with
 * nested properties, and four Property kinds share an id, a name and optional value text. Each
 * type's writeToParcel writes its fields in a fixed order, and its nested Creator reads them back
 * in that same order, so the two must change together. ToggleGroup writes its toggle inline but
 * tags each nested property with its class name, so properties of mixed kinds come back as the
 * right subtype.
 */
package app.section

import android.os.Parcel
import android.os.Parcelable

sealed class ListItem : android.os.Parcelable {

    data class ToggleGroup(
        val toggle: Property.Toggle,
        val properties: List<Property>
    ) : ListItem() {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ToggleGroup> = ToggleGroupCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The toggle is written without a class header, so it must be read back through
            // Toggle.CREATOR directly, as createFromParcel does.
            toggle.writeToParcel(out, flags)
            properties.let {
                // The count goes first so the reader knows how many entries follow. For example,
                // three properties write 3 and then three tagged entries.
                out.writeInt(it.size)
                it.forEach {
                    // writeParcelable records the class name before the contents, so each entry
                    // may be any Property subtype.
                    out.writeParcelable(it, flags)
                }
            }
        }

        class ToggleGroupCreator : android.os.Parcelable.Creator<ToggleGroup> {
            // entries are read back as written, without a null check
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ToggleGroup {
                // This must be read first to mirror the write order; the count and the entries
                // follow it.
                val toggle = Property.Toggle.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                val properties = ArrayList<Property?>(size)
                repeat(size) {
                    // ToggleGroup's class loader is passed so that the Property subclasses named
                    // in the stream can be resolved.
                    properties += parcel.readParcelable<Property>(ToggleGroup::class.java.classLoader)
                }
                return ToggleGroup(toggle, properties as List<Property>)
            }
            override fun newArray(size: Int): Array<ToggleGroup?> = arrayOfNulls(size)
        }
    }

    sealed class Property : ListItem() {
        /**
         * Each subtype writes the id first as a nested Parcelable, and each creator reads it back
         * with a non-null assertion.
         */
        abstract val id: ItemBase
        abstract val displayName: String
        abstract val displayValue: String?

        data class Toggle(
            override val id: ItemBase,
            override val displayName: String,
            override val displayValue: String? = null,
            val description: String? = null,
            val value: Boolean
        ) : Property() {
            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Toggle> = ToggleCreator()
            }

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The order is id, name, value text, description, flag, and ToggleCreator reads
                // the fields in exactly this order.
                out.writeParcelable(id, flags)
                out.writeString(displayName)
                out.writeString(displayValue)
                out.writeString(description)
                // The Boolean is stored as an int, true as 1 and false as 0. The reader treats any
                // nonzero value as true.
                out.writeInt(if (value) 1 else 0)
            }

            class ToggleCreator : android.os.Parcelable.Creator<Toggle> {
                /**
                 * displayName is read with !!, so a null there throws. displayValue and
                 * description stay nullable, because writeString and readString carry null
                 * through.
                 */
                override fun createFromParcel(parcel: Parcel) = Toggle(
                    id = parcel.readParcelable<ItemBase>(Toggle::class.java.classLoader)!!,
                    displayName = parcel.readString()!!,
                    displayValue = parcel.readString(),
                    description = parcel.readString(),
                    value = parcel.readInt() != 0
                )
                override fun newArray(size: Int): Array<Toggle?> = arrayOfNulls(size)
            }
        }

        data class Text(
            override val id: ItemBase,
            override val displayName: String,
            override val displayValue: String? = null,
            val description: String? = null,
        ) : Property() {
            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Text> = TextCreator()
            }

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(id, flags)
                out.writeString(displayName)
                out.writeString(displayValue)
                out.writeString(description)
            }

            class TextCreator : android.os.Parcelable.Creator<Text> {
                override fun createFromParcel(parcel: Parcel) = Text(
                    id = parcel.readParcelable<ItemBase>(Text::class.java.classLoader)!!,
                    displayName = parcel.readString()!!,
                    displayValue = parcel.readString(),
                    description = parcel.readString()
                )
                override fun newArray(size: Int): Array<Text?> = arrayOfNulls(size)
            }
        }

        /**
         * Unlike the other kinds, Input requires a non-null displayValue, and it carries a value
         * of any non-null type T.
         */
        data class Input<T : Any>(
            override val id: ItemBase,
            override val displayName: String,
            override val displayValue: String,
            val description: String? = null,
            val value: T
        ) : Property() {
            companion object {
                /**
                 * The creator is typed on a star projection because the type argument is not
                 * stored in the parcel.
                 */
                @JvmField val CREATOR: Parcelable.Creator<Input<*>> = InputCreator()
            }

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(id, flags)
                out.writeString(displayName)
                out.writeString(displayValue)
                out.writeString(description)
                // writeValue tags the value with its runtime type so that readValue can rebuild
                // it. A type that Parcel.writeValue does not handle makes it throw.
                out.writeValue(value)
            }

            class InputCreator : android.os.Parcelable.Creator<Input<*>> {
                /**
                 * The value comes back as Input<Any>, since T is not recorded. Both displayValue
                 * and value are asserted non-null on read.
                 */
                override fun createFromParcel(parcel: Parcel) = Input<Any>(
                    id = parcel.readParcelable<ItemBase>(Input::class.java.classLoader)!!,
                    displayName = parcel.readString()!!,
                    displayValue = parcel.readString()!!,
                    description = parcel.readString(),
                    value = parcel.readValue(Input::class.java.classLoader)!!
                )
                override fun newArray(size: Int): Array<Input<*>?> = arrayOfNulls(size)
            }
        }

        data class Clickable(
            override val id: ItemBase,
            override val displayName: String,
            override val displayValue: String? = null,
            val description: String? = null
        ) : Property() {
            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Clickable> = ClickableCreator()
            }

            override fun describeContents() = 0

            /**
             * The field layout is the same as Text's, but ClickableCreator reads it back as a
             * Clickable.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(id, flags)
                out.writeString(displayName)
                out.writeString(displayValue)
                out.writeString(description)
            }

            class ClickableCreator : android.os.Parcelable.Creator<Clickable> {
                override fun createFromParcel(parcel: Parcel) = Clickable(
                    id = parcel.readParcelable<ItemBase>(Clickable::class.java.classLoader)!!,
                    displayName = parcel.readString()!!,
                    displayValue = parcel.readString(),
                    description = parcel.readString(),
                )
                override fun newArray(size: Int): Array<Clickable?> = arrayOfNulls(size)
            }
        }
    }
}
