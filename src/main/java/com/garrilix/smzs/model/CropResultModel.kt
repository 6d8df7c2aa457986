/*
 * Carries a cropped image's optional Uri and its crop rectangle across Parcel boundaries, writing
 * both as nested parcelables and rebuilding them through the CREATOR field that Android looks up
 * by name.
 */
package com.garrilix.smzs.model

import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class CropResultModel(val uri: Uri?, val cropRect: Rect) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(uri, flags)
        out.writeParcelable(cropRect, flags)
    }

    override fun describeContents() = 0

    class CropResultCreator : Parcelable.Creator<CropResultModel> {
        /**
         * Reads the values in the same order writeToParcel wrote them: the Uri may come back null,
         * while the Rect is asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel) = CropResultModel(
            parcel.readParcelable(CropResultModel::class.java.classLoader),
            parcel.readParcelable(CropResultModel::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<CropResultModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR =
            CropResultCreator()
    }

}
