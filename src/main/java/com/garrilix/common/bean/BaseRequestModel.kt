package com.garrilix.common.bean

/**
 * Response of a request whose body the caller does not read.
 */
open class BaseRequestModel
