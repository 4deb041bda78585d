/*
 * Single factory method that builds a view for a given context.
 */
package app.adapter

import android.content.Context
import android.view.View

interface ViewCreator {
    fun createView(context: Context): View
}
