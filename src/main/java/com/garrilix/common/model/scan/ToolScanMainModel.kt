/*
 * Describes a scan-tools screen response that Gson fills through the SerializedName keys: a Result
 * holds groups (Type), each holding tool entries (MyList). Type and MyList implement Parcelable so
 * groups can travel in Android Parcels. A Type is written as its entry count, then each entry's
 * fields, then its title, and the Parcel constructors read back in exactly that order, so the
 * write and read sequences must always change together.
 */
package com.garrilix.common.model.scan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.ItemTypeProvider

/**
 * Has no members of its own and only namespaces Result and its nested types.
 */
class ToolScanMainModel {
    /**
     * Unlike its nested types, Result is not Parcelable, so it exists only in deserialized form.
     * Because every parameter has a default, Kotlin generates a no-arg constructor, and keys
     * missing from the JSON keep these defaults.
     */
    data class Result(
        @field:SerializedName("top_tab_is_show")
        private var topTabIsShow: Int = 0,
        @field:SerializedName("type_list")
        val typeList: List<Type> = listOf(),
        @field:SerializedName("zfb_icon_activist_url")
        val zfbIconActivistUrl: String = "",
        @field:SerializedName("zfb_icon")
        val zfbIcon: String = "",
        @field:SerializedName("is_show_kefu")
        val isShowKeFu: Int = 0,
        @field:SerializedName("kefu_url")
        val keFuUrl: String = ""
    ) {
        /**
         * typeTitle is private, so code outside Type cannot read the title directly.
         */
        data class Type(
            @field:SerializedName("list")
            val list: List<MyList> = listOf(),
            @field:SerializedName("type_title")
            private val typeTitle: String = ""
        ) : Parcelable {
            /**
             * spanSize, isShowAdDialog and itemType carry no SerializedName, so Gson matches them
             * by their field names. The Parcel layout is positional: a new field must go at the
             * same position in both the Parcel constructor and writeToParcel.
             */
            data class MyList(
                @field:SerializedName("ad")
                var ad: String = "",
                @field:SerializedName("ad_type")
                var adType: Int? = 0,
                @field:SerializedName("ai_type")
                var aiType: Int = 0,
                @field:SerializedName("bottom_text")
                var bottomText: String = "",
                @field:SerializedName("fun")
                var funX: String = "",
                @field:SerializedName("inside_tab_show")
                var insideTabShow: Int = 0,
                @field:SerializedName("is_tan_ad_unlock")
                var isTanAdUnlock: Int = 0,
                @field:SerializedName("is_close_tan_num")
                var maxCloseCount: Int = 0,
                @field:SerializedName("name")
                var name: String? = "",
                @field:SerializedName("pic")
                var pic: String = "",
                @field:SerializedName("top_text")
                var topText: String = "",
                @field:SerializedName("unlock_num")
                var unlockNum: Int? = 0,
                @field:SerializedName("use_num")
                var useNum: Int? = 0,
                @field:SerializedName("unlock_mode")
                var unlockMode: Int = 0,
                var spanSize: Int = 1,
                var isShowAdDialog: Boolean = false,
                override var itemType: Int = 1
            ) : ItemTypeProvider, Parcelable {
                // Nullable Ints are stored as a 0/1 presence flag followed by the value.
                constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt()
                )

                /**
                 * Every String except name is read back with !!, so those fields must be non-null
                 * when written.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(ad)
                    // For example, adType = 3 writes 1 then 3, while null writes a single 0, which
                    // is why reads of nullable Ints are conditional.
                    if (adType == null) parcel.writeInt(0) else {
                        parcel.writeInt(1)
                        parcel.writeInt(adType!!)
                    }
                    parcel.writeInt(aiType)
                    parcel.writeString(bottomText)
                    parcel.writeString(funX)
                    parcel.writeInt(insideTabShow)
                    parcel.writeInt(isTanAdUnlock)
                    parcel.writeInt(maxCloseCount)
                    parcel.writeString(name)
                    parcel.writeString(pic)
                    parcel.writeString(topText)
                    if (unlockNum == null) parcel.writeInt(0) else {
                        parcel.writeInt(1)
                        parcel.writeInt(unlockNum!!)
                    }
                    if (useNum == null) parcel.writeInt(0) else {
                        parcel.writeInt(1)
                        parcel.writeInt(useNum!!)
                    }
                    parcel.writeInt(unlockMode)
                    parcel.writeInt(spanSize)
                    // Parcel has no boolean slot used here, so the flag travels as 1 or 0 and is
                    // read back with != 0.
                    parcel.writeInt(if (isShowAdDialog) 1 else 0)
                    parcel.writeInt(itemType)
                }

                /**
                 * Returns 0 because no field holds a file descriptor.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Android looks up the static field named CREATOR to rebuild instances; naming the
                 * companion CREATOR provides it.
                 */
                companion object CREATOR : Parcelable.Creator<MyList> {
                    override fun createFromParcel(parcel: Parcel): MyList {
                        return MyList(parcel)
                    }

                    /**
                     * Returns an empty array of nulls that the Parcel machinery fills in.
                     */
                    override fun newArray(size: Int): Array<MyList?> {
                        return arrayOfNulls(size)
                    }
                }


            }

            /**
             * Reads the count first, then builds that many MyList directly from the same parcel.
             * No per-entry class marker is read, which matches writeToParcel writing entries
             * without one.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt().let { size ->
                    ArrayList<MyList>(size).apply {
                        repeat(size) {
                            add(MyList(parcel))
                        }
                    }
                },
                parcel.readString()!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.apply {
                    // The count must precede the entries so the reader knows how many to consume.
                    list.size.let {
                        writeInt(it)
                        list.forEach { it.writeToParcel(this, flags) }
                    }
                    // The title comes after all entries, so with two entries the stream is 2,
                    // entry one, entry two, title.
                    writeString(typeTitle)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Type> {
                override fun createFromParcel(parcel: Parcel): Type {
                    return Type(parcel)
                }

                override fun newArray(size: Int): Array<Type?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
