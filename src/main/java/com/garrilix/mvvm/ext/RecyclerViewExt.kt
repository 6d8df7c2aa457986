/*
 * Gives a RecyclerView its layout manager, adapter and nested-scrolling flag in one call. init,
 * initRecyclerView and bindAdapter all forward to setupRecyclerView, and each returns the same
 * view so calls can chain.
 */
package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * 设置 RecyclerView 的布局管理器和适配器
 */
fun RecyclerView.setupRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    nestedScrollingEnabled: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    // Passing false keeps the list out of a parent's nested scrolling, for example inside a
    // NestedScrollView.
    isNestedScrollingEnabled = nestedScrollingEnabled
    return this
}

fun RecyclerView.init(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    nestedScrollingEnabled: Boolean = true
): RecyclerView = setupRecyclerView(layoutManager, adapter, nestedScrollingEnabled)

fun RecyclerView.initRecyclerView(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    nestedScrollingEnabled: Boolean = true
): RecyclerView = setupRecyclerView(layoutManager, adapter, nestedScrollingEnabled)

fun RecyclerView.bindAdapter(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    nestedScrollingEnabled: Boolean = true
): RecyclerView = setupRecyclerView(layoutManager, adapter, nestedScrollingEnabled)
