/*
 * Moves focus through the blocks as single characters are typed and reports completion through
 * onCompleted. completedBlocks is shared by every block's watcher, so its size tracks how many
 * blocks hold a character.
 */
package blockinput

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import com.alranor.ui_components.tools.hideKeyboard

class BlockTextWatcher(
    private val currentBlock: EditText,
    private val allBlocks: List<EditText>,
    private val completedBlocks: MutableSet<EditText>,
    private val onCompleted: (Boolean) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable) {
        val text = editable.toString()
        val currentBlockIndex = allBlocks.indexOf(currentBlock)

        when {
            // Clearing a block always reports false, even while other blocks stay filled.
            text.isEmpty() -> {
                completedBlocks.remove(currentBlock)
                onCompleted(false)
            }
            text.length == 1 -> {
                completedBlocks.add(currentBlock)

                allBlocks.getOrNull(currentBlockIndex + 1)?.let { nextBlock ->
                    if (nextBlock.text.isNullOrEmpty()) {
                        nextBlock.requestFocus()
                    }
                }

                // With four blocks, the fourth single character makes the set size 4 and reports
                // true.
                if (completedBlocks.size == allBlocks.size) {
                    currentBlock.hideKeyboard()
                    onCompleted(true)
                }
            }
            // Each setText fires that block's own watcher with one character, which marks it
            // completed; characters past the last block are ignored.
            text.length > 1 -> {
                // Pasted text: spread the characters over the blocks
                text.forEachIndexed { index, char ->
                    allBlocks.getOrNull(index)?.setText(char.toString())
                }
                allBlocks.forEach {
                    it.filters = arrayOf(InputFilter.LengthFilter(1))
                }
            }
        }
    }
}
