/*
 * Callback contract that receives a numeric value paired with a string tag.
 */
package com.torravel.foreign.measure.view.view

interface ValueCallback{
    fun onValue(tag:String,value:Double)
}
