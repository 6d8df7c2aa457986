package com.garrilix.common.network

/** The state a screen shows for one request. */
enum class Status {
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR,
    FAIL
}
