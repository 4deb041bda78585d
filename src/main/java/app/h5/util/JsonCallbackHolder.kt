/*
 * Holds one mutable, nullable callback for the whole process; the last assignment wins.
 */
package app.h5.util

object JsonCallbackHolder{

    var callback: JsonResultCallback? = null
}
