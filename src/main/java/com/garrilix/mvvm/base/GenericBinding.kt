/*
 * Gets the ViewModel and binding classes from the generic arguments a subclass passes to its base
 * class, then builds each one by reflection. createViewModel asks a ViewModelProvider for argument
 * 0, and inflateBinding calls the static inflate method of argument 1. Both base fragments call
 * these from onCreateView and onViewCreated.
 */
package com.garrilix.mvvm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.lang.reflect.ParameterizedType

/**
 * 从子类声明的泛型参数 <VM, DB> 取得 ViewModel 与 DataBinding 的类
 */
internal fun typeArgument(owner: Any, index: Int): Class<*> {
    var cls: Class<*> = owner.javaClass
    var type = cls.genericSuperclass
    // Walks up from the runtime class until it finds a superclass declared with type arguments; a
    // plain subclass in between is skipped.
    while (type !is ParameterizedType) {
        cls = cls.superclass
        type = cls.genericSuperclass
    }
    return type.actualTypeArguments[index] as Class<*>
}

/**
 * The cast is unchecked because the class comes from reflection; ViewModelProvider returns the
 * instance already kept in the owner's ViewModelStore when there is one.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : androidx.lifecycle.ViewModel> createViewModel(owner: ViewModelStoreOwner): VM =
    ViewModelProvider(owner).get(typeArgument(owner, 0) as Class<VM>)

/**
 * 调用生成的 Binding 类的 inflate(LayoutInflater, ViewGroup, boolean)
 */
@Suppress("UNCHECKED_CAST")
internal fun <DB : ViewDataBinding> inflateBinding(owner: Any, inflater: LayoutInflater, container: ViewGroup?): DB =
    typeArgument(owner, 1)
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, container, false) as DB
