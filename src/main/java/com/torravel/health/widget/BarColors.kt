package com.torravel.health.widget

import android.content.Context
import androidx.core.content.ContextCompat
import com.dravanex.weight_health.R

/**
 * Colour of the action bars at the foot of a screen.
 */
fun bottomBarColor(context: Context): Int = ContextCompat.getColor(context, R.color.bottom_bar_color)
