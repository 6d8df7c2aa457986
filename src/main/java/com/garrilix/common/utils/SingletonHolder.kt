/*
 * Makes one instance lazily, with a lock-free read first and a second check under the lock.
 */
package com.garrilix.common.utils

/**
 * 带一个参数的单例：第一次 get 时用该参数创建，之后的参数被忽略
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun get(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                // The creator is released after its single use, so whatever it captured can be
                // freed.
                creator = null
            }
        }
    }
}
