/*
 * Defines a no-argument action listener that CallbackHolder can store.
 */
package app.callback

interface Callback {
    fun onAction()
}
