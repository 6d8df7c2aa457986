/*
 * A property delegate that holds its value only through a WeakReference, so the delegate does not
 * keep the object alive.
 */
package com.garrilix.common.reference

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/**
 * 弱引用属性委托：`var activity: Activity? by KWeakReference()`，对象被回收后读到 null
 */
class KWeakReference<T>(value: T? = null) {
    private var reference = WeakReference(value)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Each set builds a new WeakReference; a null value leaves a reference that reads back as
        // null.
        reference = WeakReference(value)
    }
}
