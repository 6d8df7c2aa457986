/*
 * Carries a recognition result that Gson fills from JSON and Android passes between components as
 * a Parcelable: record id, text, a list of Item entries each with an optional Location box, an
 * optional ImageItem, image URL, count and a local type. writeToParcel and
 * CREATOR.createFromParcel must touch the fields in the same order. Strings go through writeString
 * and readString, which carry null themselves. Every other nullable value is preceded by an int
 * flag, 0 for null and 1 for present. The nested classes use the same scheme and write their
 * fields inline into the parent's parcel.
 */
package com.garrilix.common.model.scan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ToolScanResultModel(
    @SerializedName("record_id")
    var recordId: String? = "",

    @SerializedName("text")
    var text: String? = "",

    @SerializedName("list")
    var items: List<Item?>? = null,

    @SerializedName("list_image")
    val listImage: ImageItem? = null,

    @SerializedName("img_url")
    var imgUrl: String? = "",

    @SerializedName("count")
    val count: String? = "",

    var type: Int? = 0, //默认为0


    ) : Parcelable {
    /**
     * Compares all seven properties by value, and items compares its elements through Item.equals,
     * so two models built from identical JSON are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolScanResultModel) return false

        if (recordId != other.recordId) return false
        if (text != other.text) return false
        if (items != other.items) return false
        if (listImage != other.listImage) return false
        if (imgUrl != other.imgUrl) return false
        if (count != other.count) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Mixes the same seven properties as equals, in the same order, with the usual 31 multiplier
     * and null counted as 0, so models that are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = recordId?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (listImage?.hashCode() ?: 0)
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ToolScanResultModel(record_id=$recordId, text=$text, list=$items, list_image=$listImage, image_url=$imgUrl, count=$count, type=$type)"
    }

    /**
     * Nothing here writes file descriptors, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(recordId)
            writeString(text)
            // A null list is written as a single 0. Otherwise the code writes 1, then the size,
            // then each element behind its own 0/1 flag. For example, listOf(a, null) writes 1, 2,
            // 1, the fields of a, then 0.
            if (items == null) writeInt(0)
            else {
                writeInt(1)
                // items is a var, so Kotlin cannot smart-cast it after the null check, and the !!
                // is needed to reach the list.
                writeInt(items!!.size)
                items!!.forEach {
                    if (it == null) writeInt(0)
                    else {
                        writeInt(1)
                        // Item writes its fields straight into dest, so its bytes sit between this
                        // flag and the next element's flag.
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            if (listImage == null) writeInt(0)
            else {
                writeInt(1)
                // listImage is a val, so the null check above smart-casts it and no !! is needed.
                listImage.writeToParcel(dest, flags)
            }
            writeString(imgUrl)
            writeString(count)
            // type is flagged like the objects above so that a null survives the round trip
            // instead of coming back as 0.
            if (type == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(type!!)
            }

        }
    }

    companion object CREATOR : Parcelable.Creator<ToolScanResultModel> {
        /**
         * Reads in exactly the order writeToParcel wrote: two strings, the flagged list, the
         * flagged image, two strings, then the flagged type. A change to either method must be
         * mirrored in the other, or every later field is read from the wrong position.
         */
        override fun createFromParcel(source: Parcel): ToolScanResultModel {
            return with(source) {
                ToolScanResultModel(
                    readString(), readString(),
                    when (readInt()) {
                        // Flag 0 restores a null list. An empty list was written as flag 1 and
                        // size 0, so it comes back as an empty ArrayList, not null.
                        0 -> null
                        else -> readInt().let { size ->
                            ArrayList<Item?>(size).apply {
                                repeat(size) {
                                    add(
                                        when (readInt()) {
                                            // Inside apply the receiver is the ArrayList, so
                                            // this@with is needed to pass the Parcel to Item's
                                            // creator.
                                            0 -> null
                                            else -> Item.CREATOR.createFromParcel(this@with)
                                        }
                                    )
                                }
                            }
                        }
                    },
                    when (readInt()) {
                        // Here this is the Parcel from with, so the image fields are read from the
                        // current position.
                        0 -> null
                        else -> ImageItem.CREATOR.createFromParcel(this)
                    },
                    readString(), readString(),
                    when (readInt()) {
                        0 -> null
                        else -> readInt()
                    }
                )
            }

        }

        /**
         * Returns a typed array for the framework to fill, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<ToolScanResultModel?> = arrayOfNulls(size)

    }

    /**
     * Holds one image string. Its parcel form is just that string with no flag, because
     * writeString already preserves null.
     */
    class ImageItem(

        @SerializedName("image")
        val image: String? = ""

    ) : Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageItem) return false

            if (image != other.image) return false

            return true
        }

        override fun hashCode(): Int {
            return image?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ImageItem(image=$image)"
        }


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(image)
            }
        }

        /**
         * Reads back the single string that writeToParcel wrote.
         */
        companion object CREATOR : Parcelable.Creator<ImageItem> {
            override fun createFromParcel(source: Parcel): ImageItem {
                return with(source) {
                    ImageItem(readString())
                }

            }

            override fun newArray(size: Int): Array<ImageItem?> = arrayOfNulls(size)

        }

    }

    /**
     * One recognized entry. Probability and calorie are kept as strings exactly as they arrive,
     * and location is the only field that needs a presence flag when parcelled.
     */
    class Item(
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("probability")
        val probability: String? = "",
        @SerializedName("calorie")
        val calorie: String? = "",
        @SerializedName("location")
        val location: Location? = null,
        @SerializedName("baike_url")
        val baikeUrl: String? = ""

    ) : Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (name != other.name) return false
            if (probability != other.probability) return false
            if (calorie != other.calorie) return false
            if (location != other.location) return false
            if (baikeUrl != other.baikeUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (probability?.hashCode() ?: 0)
            result = 31 * result + (calorie?.hashCode() ?: 0)
            result = 31 * result + (location?.hashCode() ?: 0)
            result = 31 * result + (baikeUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Item(name=$name, probability=$probability, calorie=$calorie, location=$location, baike_url=$baikeUrl)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(name)
                writeString(probability)
                writeString(calorie)
                // The flag is followed by the Location's own fields, which the when in
                // createFromParcel below reads back.
                if (location == null) writeInt(0) else {
                    writeInt(1)
                    location.writeToParcel(dest, flags)
                }
                writeString(baikeUrl)
            }
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            /**
             * Reads three strings, the flagged Location, then baikeUrl, which is the order
             * writeToParcel uses.
             */
            override fun createFromParcel(source: Parcel): Item {
                return with(source) {
                    Item(
                        readString(), readString(), readString(),
                        when (readInt()) {
                            0 -> null
                            else -> Location.CREATOR.createFromParcel(this)
                        },
                        readString()
                    )
                }

            }

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }

    /**
     * A box given as width, height, top and left, each a nullable Int that defaults to 0.
     */
    class Location(
        @SerializedName("width")
        val width: Int? = 0,
        @SerializedName("height")
        val height: Int? = 0,
        @SerializedName("top")
        val top: Int? = 0,
        @SerializedName("left")
        val left: Int? = 0

    ) : Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Location) return false

            if (width != other.width) return false
            if (height != other.height) return false
            if (top != other.top) return false
            if (left != other.left) return false

            return true
        }

        override fun hashCode(): Int {
            var result = width?.hashCode() ?: 0
            result = 31 * result + (height?.hashCode() ?: 0)
            result = 31 * result + (top?.hashCode() ?: 0)
            result = 31 * result + (left?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Location(width=$width, height=$height, top=$top, left=$left)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // Each of the four values is written as a flag and then the int. A fully present
                // Location therefore takes eight ints, while an all-null one takes four.
                if (width == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(width)
                }
                if (height == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(height)
                }
                if (top == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(top)
                }
                if (left == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(left)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Location> {
            override fun createFromParcel(source: Parcel): Location {
                return with(source) {
                    Location(
                        when (readInt()) {
                            0 -> null
                            else -> readInt()
                        },
                        when (readInt()) {
                            0 -> null
                            else -> readInt()
                        },
                        when (readInt()) {
                            0 -> null
                            else -> readInt()
                        },
                        when (readInt()) {
                            0 -> null
                            else -> readInt()
                        }
                    )
                }

            }

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)

        }


    }

}
