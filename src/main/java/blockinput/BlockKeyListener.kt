/*
 * Handles the delete key for a row of one-character input blocks, consuming only the key-down.
 * When the focused block is the first empty one and the block before it is the last filled one,
 * that earlier block is cleared and focused, so delete steps backward; otherwise the focused block
 * is cleared.
 */
package blockinput

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

class BlockKeyListener(
    private val currentBlock: EditText,
    private val allBlocks: List<EditText>
) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            val firstEmptyBlock = allBlocks.firstOrNull { it.text.isNullOrEmpty() }
            val lastNotEmptyBlock = allBlocks.findLast { !it.text.isNullOrEmpty() }

            if (currentBlock == firstEmptyBlock) {
                val indexOfCurrentBlock = allBlocks.indexOf(currentBlock)
                val previousBlock = allBlocks.getOrNull(indexOfCurrentBlock - 1)

                if (lastNotEmptyBlock == previousBlock) {
                    lastNotEmptyBlock?.text?.clear()
                    lastNotEmptyBlock?.requestFocus()
                    return true
                }
            }

            currentBlock.text.clear()
            return true
        }

        return false
    }
}
