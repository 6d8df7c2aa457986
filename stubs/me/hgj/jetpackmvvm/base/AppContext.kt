// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): the global application context.
// Nothing in the library sets it; the app's Application base sets it in onCreate
// (Kotlin: `appContext = this`, Java: `AppContextKt.setAppContext(this)`).
package me.hgj.jetpackmvvm.base

import android.app.Application

lateinit var appContext: Application
