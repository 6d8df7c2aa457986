// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): LayoutInflater lookup for a Context.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.view.LayoutInflater

fun getLayoutInflater(context: Context): LayoutInflater? =
    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
