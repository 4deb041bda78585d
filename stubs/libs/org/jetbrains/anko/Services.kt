// Stand-in for the Anko library (org.jetbrains.anko): the layout inflater of a context.
@file:JvmName("ServicesKt")
package org.jetbrains.anko

import android.content.Context
import android.view.LayoutInflater

val Context.layoutInflater: LayoutInflater
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
