/*
 * Specializes the action holder so that its value carries a list of T.
 */
package app.base.activity

class ListActionHolder<T>:ActionHolder<List<T>>()
