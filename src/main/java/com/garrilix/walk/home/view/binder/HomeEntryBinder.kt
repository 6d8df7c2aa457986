package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/**
 * A home list row of a kind whose bean carries no fields of its own: it shows the kind's title.
 */
open class HomeEntryBinder<T : Any>(@StringRes private val titleRes: Int) :
    ItemViewBinder<T, HomeEntryBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTv: TextView = view.findViewById(R.id.entryTitleTv)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.walk_item_entry, parent, false))

    override fun onBindViewHolder(holder: Holder, item: T) {
        holder.titleTv.setText(titleRes)
    }
}
