/*
 * Holds car recognition results parsed by Gson, where @SerializedName maps record_id, img_url and
 * baike_url onto the Kotlin names. Result and its ResultData list are Parcelable, so they can be
 * passed through a Parcel. The outer class keeps no state and only groups the two types.
 */
package com.garrilix.common.model.scan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ToolCarScanResultModel {
    /**
     * Car recognition result. type is set locally (207) and is not in the JSON. Parcelled in
     * field order: recordId, imgUrl, colorResult, resultData, type.
     */
    data class Result(
        @SerializedName("record_id")
        var recordId: String = "",
        @SerializedName("img_url")
        var imgUrl: String = "",
        var colorResult: String = "",
        var resultData: List<ResultData> = listOf(),
        var type: Int = 0
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order must match createFromParcel's read order exactly, because swapping two
         * writeString calls would silently put the image URL into recordId.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(recordId)
            dest.writeString(imgUrl)
            dest.writeString(colorResult)
            // writeTypedList writes each ResultData through that class's own writeToParcel, so
            // ResultData's field order sits inside this one.
            dest.writeTypedList(resultData)
            dest.writeInt(type)
        }

        companion object CREATOR : Parcelable.Creator<Result> {
            /**
             * Reads back in write order, and a null string or list becomes "" or an empty list, so
             * a rebuilt Result holds no nulls.
             */
            override fun createFromParcel(source: Parcel): Result = Result(
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.createTypedArrayList(ResultData.CREATOR) ?: listOf(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
        }
    }

    /**
     * One candidate model: name, year range, confidence score (0..1) and encyclopedia link.
     */
    data class ResultData(
        var name: String = "",
        var year: String = "",
        var score: Double = 0.0,
        @SerializedName("baike_url")
        var baikeUrl: String? = ""
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(year)
            dest.writeDouble(score)
            // baikeUrl is nullable, and createFromParcel passes readString through unchanged, so a
            // null round-trips as null, unlike name and year.
            dest.writeString(baikeUrl)
        }

        companion object CREATOR : Parcelable.Creator<ResultData> {
            override fun createFromParcel(source: Parcel): ResultData = ResultData(
                source.readString() ?: "",
                source.readString() ?: "",
                source.readDouble(),
                source.readString()
            )

            /**
             * Parcelable.Creator needs this for typed arrays; it returns a sized array of nulls
             * for the reader to fill.
             */
            override fun newArray(size: Int): Array<ResultData?> = arrayOfNulls(size)
        }
    }
}
