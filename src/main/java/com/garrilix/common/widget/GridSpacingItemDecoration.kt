package com.garrilix.common.widget

/**
 * The grid spacing of [com.garrilix.common.decoration.GridSpacingItemDecoration], under the name
 * the widget package's callers import.
 */
typealias GridSpacingItemDecoration = com.garrilix.common.decoration.GridSpacingItemDecoration
