/*
 * Empty singleton object that declares no state or behaviour.
 */
package app.h5.util

object H5SingletonHolder {

}
