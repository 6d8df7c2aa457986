/*
 * Base class for one kind of list item: a subclass supplies a layout id and binding logic, and the
 * other hooks cover view holder creation, payload binding, window attach and detach, and click
 * callbacks. Ids put in the two child id lists mark which child views a caller should wire for
 * clicks.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.ViewInflater

abstract class BaseItemProvider<T> {

    /**
     * Must be assigned before any member reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Created on first access with no locking (LazyThreadSafetyMode.NONE), so it should only be
     * touched from one thread.
     */
    private val clickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }
    private val longClickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }

    open fun onViewHolderBound(viewHolder: BaseViewHolder, position: Int) {}

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(ViewInflater.inflate(parent, getItemLayoutId()))
    }

    abstract fun convert(helper: BaseViewHolder, item: T?)

    @LayoutRes
    abstract fun getItemLayoutId(): Int

    /**
     * Returns the live list itself, so ids a caller adds here stay in the provider.
     */
    fun getChildLongClickViewIds(): ArrayList<Int> {
        return longClickViewIds
    }

    fun getChildClickViewIds(): ArrayList<Int> {
        return clickViewIds
    }

    open fun convertWithPayloads(helper: BaseViewHolder, item: T?, payloads: List<Any>) {}

    open fun onItemClick(helper: BaseViewHolder, view: View, data: T?, position: Int) {}

    open fun onItemChildClick(helper: BaseViewHolder, view: View, data: T?, position: Int) {}

    /**
     * Returns false by default, which reports the long click as not consumed.
     */
    open fun onItemLongClick(helper: BaseViewHolder, view: View, data: T?, position: Int): Boolean {
        return false
    }

    open fun onItemChildLongClick(
        helper: BaseViewHolder,
        view: View,
        data: T?,
        position: Int
    ): Boolean {
        return false
    }

}
