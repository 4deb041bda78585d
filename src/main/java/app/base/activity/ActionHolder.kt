/*
 * Generic holder pairing an action label with a nullable, mutable value of type T.
 */
package app.base.activity

open class ActionHolder<T> (
        val action:String = "",

        var value: T? = null)
