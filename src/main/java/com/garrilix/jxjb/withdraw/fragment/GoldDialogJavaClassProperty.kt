package com.garrilix.jxjb.withdraw.fragment

/**
 * Holds a function reference that returns the runtime Java class of any value.
 */
private object GoldDialogJavaClassProperty {
    val javaClass: (Any) -> Class<Any> = Any::javaClass
}
