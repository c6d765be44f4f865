/*
 * Describes popup dialog content as `Parcelable` objects: a base `PopupContent` with title, image
 * resource, action text, hide text and description, plus nested variants for promo, plain list and
 * titled-list layouts. Each type's `writeToParcel` and the `createFromParcel` of its own `Creator`
 * must read and write the same fields in the same order. A nullable image is stored as a flag int
 * followed by the value. List variants add a flag, a count and the items. Each class exposes its
 * own `CREATOR`, so unparceling returns the concrete subtype.
 */
package ru.quasano.sdk.gui.dialog

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

open class PopupContent(
    open var title: String? = null,
    open var image: Int? = null,
    open var actionText: String? = null,
    open var hideText: String? = null,
    open var description: String? = null
) : Parcelable {
    /**
     * Returns 0 because none of the fields hold file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val notNull = 1
        val isNull = 0
        with(dest) {
            writeString(title)
            // The argument is evaluated before the outer `writeInt`, so a present image writes 1
            // and then its value, while a missing one writes a single 0. For example, image 7
            // gives the ints 1, 7 and null gives 0. A real resource value of 0 still round-trips,
            // because the flag is 1.
            writeInt(if (image != null) {
                writeInt(notNull)
                image!!
            } else isNull)
            writeString(actionText)
            writeString(hideText)
            writeString(description)
        }
    }

    class Creator : Parcelable.Creator<PopupContent> {
        /**
         * Reads in exactly the write order; the flag int decides whether a second int is consumed
         * for the image.
         */
        override fun createFromParcel(`in`: Parcel): PopupContent = with(`in`) {
            PopupContent(
                readString(),
                if (readInt() != 0) readInt() else null,
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<PopupContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupContent> = Creator()
    }

    /**
     * Adds no fields of its own; it exists so that the parceled object comes back as a
     * `PromoContent` through its own `CREATOR`.
     */
    class PromoContent(
        title: String? = null,
        image: Int? = null,
        actionText: String? = null,
        hideText: String? = null,
        description: String? = null
    ) : PopupContent(title = title, image = image, actionText = actionText, hideText = hideText, description = description), Parcelable {
        /**
         * Writes the same layout as the base class, so a `PromoContent` parcel has the same byte
         * order as a `PopupContent` one.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val notNull = 1
            val isNull = 0
            with(dest) {
                writeString(title)
                writeInt(image?.let {
                    writeInt(notNull)
                    it
                } ?: isNull)
                writeString(actionText)
                writeString(hideText)
                writeString(description)
            }
        }

        class Creator : Parcelable.Creator<PromoContent> {
            override fun createFromParcel(`in`: Parcel): PromoContent = with(`in`) {
                PromoContent(
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    readString(),
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int): Array<PromoContent?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PromoContent> = Creator()
        }
    }

    /**
     * Differs from the base layout: the content list is written between `hideText` and
     * `description`. Its parcel can only be read back by its own `Creator`.
     */
    class ListContent(
        title: String? = null,
        image: Int? = null,
        actionText: String? = null,
        hideText: String? = null,
        val content: List<CharSequence>? = null,
        description: String? = null
    ) : PopupContent(title, image, actionText, hideText, description), Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            if (image == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(image!!)
            }
            dest.writeString(actionText)
            dest.writeString(hideText)
            // The local copy is checked for null once and then used as a non-null list for the
            // rest of the branch.
            val content = content
            if (content == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // An empty list writes flag 1 and size 0 and reads back as an empty list, which
                // stays distinct from null (a single 0).
                dest.writeInt(content.size)
                content.forEach {
                    // `TextUtils.writeToParcel` keeps supported spans on each `CharSequence`, and
                    // `CHAR_SEQUENCE_CREATOR` restores them on read.
                    TextUtils.writeToParcel(it, dest, 0)
                }
            }
            // `description` is written last, after the list, to match the final `readString()` in
            // `createFromParcel`.
            dest.writeString(description)
        }

        class Creator : Parcelable.Creator<ListContent> {
            override fun createFromParcel(`in`: Parcel): ListContent = `in`.run {
                ListContent(
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    readString(),
                    readString(),
                    if (readInt() != 0) {
                        // Reads exactly `size` items, counting down. The `ArrayList` is pre-sized
                        // with the stored count.
                        var size = readInt()
                        ArrayList<CharSequence>(size).apply {
                            while (size != 0) {
                                add(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`));
                                --size;
                            }
                        }
                    } else null,
                    readString()
                )
            }

            override fun newArray(size: Int): Array<ListContent?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ListContent> = Creator()
        }

    }

    /**
     * Same layout as `ListContent`, except that the items are `TitleListItem` values written
     * inline.
     */
    class TitleListContent(
        title: String? = null,
        image: Int? = null,
        actionText: String? = null,
        hideText: String? = null,
        val content: List<TitleListItem>? = null,
        description: String? = null
    ) : PopupContent(title, image, actionText, hideText, description), Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            if (image == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(image!!)
            }
            dest.writeString(actionText)
            dest.writeString(hideText)
            val content = this.content
            if (content == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(content.size)
                // Items are written back to back with no per-item flag; the reader relies on the
                // count written just before them.
                content.forEach { it.writeToParcel(dest, 0) }
            }
            dest.writeString(description)
        }

        class Creator : Parcelable.Creator<TitleListContent> {
            override fun createFromParcel(`in`: Parcel): TitleListContent = `in`.run {
                TitleListContent(
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    readString(),
                    readString(),
                    if (readInt() != 0) {
                        var size = readInt()
                        ArrayList<TitleListItem>(size).apply {
                            while (size != 0) {
                                // Delegates to `TitleListItem.CREATOR`, which must consume exactly
                                // the bytes that `TitleListItem.writeToParcel` produced.
                                add(TitleListItem.CREATOR.createFromParcel(`in`));
                                --size;
                            }
                        }
                    } else null,
                    readString()
                )
            }

            override fun newArray(size: Int): Array<TitleListContent?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TitleListContent> = Creator()
        }

    }

    /**
     * `image` is a non-null `Int`, so it is written directly with no presence flag, unlike the
     * popup image.
     */
    class TitleListItem(
        val image: Int,
        val title: CharSequence,
        val subtitle: CharSequence? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(image)
            TextUtils.writeToParcel(title, dest, 0)
            // `TextUtils.writeToParcel` accepts a null subtitle and `CHAR_SEQUENCE_CREATOR` reads
            // it back as null, so no separate flag is needed.
            TextUtils.writeToParcel(subtitle, dest, 0)
        }

        class Creator : Parcelable.Creator<TitleListItem> {
            override fun createFromParcel(`in`: Parcel): TitleListItem {
                // Reads the image, the title and the subtitle in the same order they were written.
                return TitleListItem(`in`.readInt(), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`))
            }

            override fun newArray(size: Int): Array<TitleListItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TitleListItem> = Creator()
        }
    }
}
