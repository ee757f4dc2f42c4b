/*
 * Declares one callback, onDismiss, taking no arguments and returning nothing.
 */
package listener

interface DismissListener {
    fun onDismiss()
}
