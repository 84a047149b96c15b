/*
 * Models the rows of a sectioned list as Parcelable values that can be written to and rebuilt from
 * a Parcel. Each of the four Item kinds pairs an ItemBase id with first/last-in-section flags, a
 * kind-specific ListItem.Property and an enabled flag, while Header carries only an optional
 * title. Every kind writes its fields in a fixed order in writeToParcel, and its nested creator
 * reads them back in that same order, so the two must always change together. equals and hashCode
 * cover the same fields, so rows that compare equal also hash alike.
 */
package app.section

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so its direct subclasses must sit in this package and module; the ones defined here are
 * Item, with its four kinds, and Header.
 */
sealed class SectionItem : Parcelable {

    /**
     * Shared shape of a data row; the subclasses differ only in the ListItem.Property subtype they
     * accept and in which CREATOR rebuilds that property.
     */
    sealed class Item : SectionItem() {
        /**
         * Written with writeParcelable, which records the concrete class, so whatever ItemBase is
         * stored, such as one of this package's singletons, must be found by the class loader when
         * read back.
         */
        abstract val id: ItemBase
        /**
         * Both position flags are stored as an int 1 or 0, and any non-zero int reads back as
         * true.
         */
        abstract val isLastInSection: Boolean
        abstract val isFirstInSection: Boolean
        /**
         * Narrowed by each subclass; because the property is written inline with no class name,
         * its declared subtype is what picks the CREATOR used on read.
         */
        abstract val property: ListItem.Property

        /**
         * Row holding a ListItem.Property.Clickable; parcel layout is the id with its class name,
         * isLastInSection, isFirstInSection, the property's own fields, then enabled.
         */
        class Clickable(
            override val id: ItemBase,
            override val isLastInSection: Boolean,
            override val isFirstInSection: Boolean,
            override val property: ListItem.Property.Clickable,
            val enabled: Boolean,
        ) : Item(),
            Parcelable {

            class ClickableCreator : Parcelable.Creator<Clickable> {
                /**
                 * Reads fields in exactly the order writeToParcel writes them; reading one out of
                 * order would shift every later field. The !! turns a null id into a
                 * NullPointerException instead of a row with no id, and the property comes from
                 * the fixed Clickable CREATOR since no type tag was written for it.
                 */
                override fun createFromParcel(parcel: Parcel): Clickable {
                    return Clickable(
                        id = parcel.readParcelable(Clickable::class.java.classLoader)!!,
                        isLastInSection = parcel.readInt() != 0,
                        isFirstInSection = parcel.readInt() != 0,
                        property = ListItem.Property.Clickable.CREATOR.createFromParcel(parcel),
                        enabled = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Clickable?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Returns 0, so this row reports no file descriptors in its flattened form.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Value equality over all five fields; a Toggle or other kind with the same field
             * values is never equal, because the type check fails first.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Clickable) return false

                if (id != other.id) return false
                if (isLastInSection != other.isLastInSection) return false
                if (isFirstInSection != other.isFirstInSection) return false
                if (property != other.property) return false

                return enabled == other.enabled
            }

            /**
             * Combines the fields in the order equals checks them, with each boolean as 1 or 0 and
             * Int overflow simply wrapping. Example: id hash 0, last true, first false, property
             * hash 0, enabled true gives 1, then 31, then 961, then 29792.
             */
            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + (if (isLastInSection) 1 else 0)
                result = 31 * result + (if (isFirstInSection) 1 else 0)
                result = 31 * result + property.hashCode()
                result = 31 * result + (if (enabled) 1 else 0)
                return result
            }

            /**
             * Debug text only; the parcel methods here do not use it, so changing its labels has
             * no effect on stored data.
             */
            override fun toString(): String {
                return "Clickable(id=$id, isLastIInSection=$isLastInSection, isFirstIInSection=$isFirstInSection, property=$property, enabled=$enabled)"
            }

            /**
             * Must mirror ClickableCreator.createFromParcel field for field; flags are passed on
             * so the id and property are written under the same flags.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(id, flags)
                out.writeInt(if (isLastInSection) 1 else 0)
                out.writeInt(if (isFirstInSection) 1 else 0)
                property.writeToParcel(out, flags)
                out.writeInt(if (enabled) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Clickable> = ClickableCreator()
            }
        }

        /**
         * Same layout, equality and hash rules as Clickable, but the property must be a
         * ListItem.Property.Toggle and is rebuilt with that type's CREATOR.
         */
        class Toggle(
            override val id: ItemBase,
            override val isLastInSection: Boolean,
            override val isFirstInSection: Boolean,
            override val property: ListItem.Property.Toggle,
            val enabled: Boolean,
        ) : Item(),
            Parcelable {

            class ToggleCreator : Parcelable.Creator<Toggle> {
                override fun createFromParcel(parcel: Parcel): Toggle {
                    // Any reordering here has to be matched in Toggle.writeToParcel, since both
                    // walk the same sequence of id, two flags, property and enabled.
                    return Toggle(
                        id = parcel.readParcelable(Toggle::class.java.classLoader)!!,
                        isLastInSection = parcel.readInt() != 0,
                        isFirstInSection = parcel.readInt() != 0,
                        property = ListItem.Property.Toggle.CREATOR.createFromParcel(parcel),
                        enabled = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Toggle?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Toggle) return false

                if (id != other.id) return false
                if (isLastInSection != other.isLastInSection) return false
                if (isFirstInSection != other.isFirstInSection) return false
                if (property != other.property) return false

                return enabled == other.enabled
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + (if (isLastInSection) 1 else 0)
                result = 31 * result + (if (isFirstInSection) 1 else 0)
                result = 31 * result + property.hashCode()
                result = 31 * result + (if (enabled) 1 else 0)
                return result
            }

            override fun toString(): String {
                return "Toggle(id=$id, isLastIInSection=$isLastInSection, isFirstIInSection=$isFirstInSection, property=$property, enabled=$enabled)"
            }

            /**
             * Boolean flags go out as 1 or 0 around the inline property, matching the reads in
             * ToggleCreator.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(id, flags)
                out.writeInt(if (isLastInSection) 1 else 0)
                out.writeInt(if (isFirstInSection) 1 else 0)
                property.writeToParcel(out, flags)
                out.writeInt(if (enabled) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Toggle> = ToggleCreator()
            }
        }

        /**
         * Accepts an Input property with any type argument; the argument is not part of Select's
         * type and the property is rebuilt through the Input CREATOR.
         */
        class Select(
            override val id: ItemBase,
            override val isLastInSection: Boolean,
            override val isFirstInSection: Boolean,
            override val property: ListItem.Property.Input<*>,
            val enabled: Boolean,
        ) : Item(),
            Parcelable {

            class SelectCreator : Parcelable.Creator<Select> {
                override fun createFromParcel(parcel: Parcel): Select {
                    // The property read relies on ListItem.Property.Input.CREATOR consuming
                    // exactly the bytes that property.writeToParcel produced, or the enabled int
                    // after it is misread.
                    return Select(
                        id = parcel.readParcelable(Select::class.java.classLoader)!!,
                        isLastInSection = parcel.readInt() != 0,
                        isFirstInSection = parcel.readInt() != 0,
                        property = ListItem.Property.Input.CREATOR.createFromParcel(parcel),
                        enabled = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Select?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Equality depends on the Input property's own equals, so two Selects match only when
             * their properties do.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Select) return false

                if (id != other.id) return false
                if (isLastInSection != other.isLastInSection) return false
                if (isFirstInSection != other.isFirstInSection) return false
                if (property != other.property) return false

                return enabled == other.enabled
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + (if (isLastInSection) 1 else 0)
                result = 31 * result + (if (isFirstInSection) 1 else 0)
                result = 31 * result + property.hashCode()
                result = 31 * result + (if (enabled) 1 else 0)
                return result
            }

            override fun toString(): String {
                return "Select(id=$id, isLastIInSection=$isLastInSection, isFirstIInSection=$isFirstInSection, property=$property, enabled=$enabled)"
            }

            /**
             * Kept in the same field order as SelectCreator reads, with the property flattened
             * inline.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(id, flags)
                out.writeInt(if (isLastInSection) 1 else 0)
                out.writeInt(if (isFirstInSection) 1 else 0)
                property.writeToParcel(out, flags)
                out.writeInt(if (enabled) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Select> = SelectCreator()
            }
        }

        /**
         * Row holding a ListItem.Property.Text; its toString labels it Text rather than TextItem,
         * while its parcel layout matches the other Item kinds.
         */
        class TextItem(
            override val id: ItemBase,
            override val isLastInSection: Boolean,
            override val isFirstInSection: Boolean,
            override val property: ListItem.Property.Text,
            val enabled: Boolean,
        ) : Item(),
            Parcelable {

            class TextItemCreator : Parcelable.Creator<TextItem> {
                override fun createFromParcel(parcel: Parcel): TextItem {
                    // Reads id, both flags, the Text property and enabled in the order
                    // TextItem.writeToParcel writes them.
                    return TextItem(
                        id = parcel.readParcelable(TextItem::class.java.classLoader)!!,
                        isLastInSection = parcel.readInt() != 0,
                        isFirstInSection = parcel.readInt() != 0,
                        property = ListItem.Property.Text.CREATOR.createFromParcel(parcel),
                        enabled = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<TextItem?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TextItem) return false

                if (id != other.id) return false
                if (isLastInSection != other.isLastInSection) return false
                if (isFirstInSection != other.isFirstInSection) return false
                if (property != other.property) return false

                return enabled == other.enabled
            }

            /**
             * Same field order and boolean encoding as equals uses, so equal TextItems always
             * share a hash.
             */
            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + (if (isLastInSection) 1 else 0)
                result = 31 * result + (if (isFirstInSection) 1 else 0)
                result = 31 * result + property.hashCode()
                result = 31 * result + (if (enabled) 1 else 0)
                return result
            }

            override fun toString(): String {
                return "Text(id=$id, isLastIInSection=$isLastInSection, isFirstIInSection=$isFirstInSection, property=$property, enabled=$enabled)"
            }

            /**
             * Order must stay in step with TextItemCreator; the property is written inline with no
             * type tag.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(id, flags)
                out.writeInt(if (isLastInSection) 1 else 0)
                out.writeInt(if (isFirstInSection) 1 else 0)
                property.writeToParcel(out, flags)
                out.writeInt(if (enabled) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TextItem> = TextItemCreator()
            }
        }
    }

    /**
     * Row with only a nullable title; its parcel holds nothing but that one string.
     */
    class Header(val title: String?) : SectionItem(),
        Parcelable {

        class HeaderCreator : Parcelable.Creator<Header> {
            override fun createFromParcel(parcel: Parcel): Header {
                // readString gives back null where writeString wrote null, so a missing title
                // survives the round trip.
                return Header(parcel.readString())
            }
            override fun newArray(size: Int): Array<Header?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two headers are equal when their titles match, including when both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Header) return false

            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            // A null title hashes to 0, consistent with equals treating two null titles as equal.
            return title?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Header(title=$title)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The single string written here is the only thing HeaderCreator reads back.
            out.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Header> = HeaderCreator()
        }
    }
}
