package com.garrilix.common.network

/**
 * Handler of the default page (loading, empty, error) that a screen binds. Its retry button calls
 * reloadData; a screen that has nothing to reload keeps the empty default.
 */
interface ListState {
    fun reloadData() {}
}
