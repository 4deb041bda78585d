/*
 * Told after a tap has already dismissed the mask dialog.
 */
package app.common.core.mask.listener

interface MaskClickListener {
    fun onMaskClicked()
}
