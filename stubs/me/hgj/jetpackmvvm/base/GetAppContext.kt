// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): function form of the global application context.
// Kept in its own file so it does not clash with the getter of `appContext` on the JVM.
package me.hgj.jetpackmvvm.base

import android.app.Application

fun getAppContext(): Application = appContext
