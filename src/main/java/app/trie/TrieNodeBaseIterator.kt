/*
 * Walks one node buffer whose slots before bufferLimit are key/value pairs, stepped two at a time,
 * and whose later slots are child nodes, stepped one at a time. hasNext reports only pairs, so
 * subclasses step into nodes themselves. It starts on the empty node's buffer until initBuffer or
 * resetBuffer repoints it.
 */
package app.trie

abstract class TrieNodeBaseIterator : Iterator<Any?> {

    private var buffer: Array<out Any?> = TrieNode.empty.buffer

    fun nextElement(): Any? {
        assert(hasValue())

        return buffer[index]
    }

    fun currentNode(): TrieNode<Any?, Any?> {
        assert(hasNode())

        return buffer[index] as TrieNode<Any?, Any?>
    }

    fun hasValue() = index < bufferLimit

    override fun hasNext(): Boolean = hasValue()

    fun hasNode(): Boolean {
        assert(index >= bufferLimit)

        return index < buffer.size
    }

    fun advanceByPair() {
        assert(hasValue())
        index += 2
    }

    fun advance() {
        assert(hasNode())
        index += 1
    }

    fun resetBuffer(newBuffer: Array<out Any?>, newLimit: Int) {
        initBuffer(newBuffer, newLimit, 0)
    }

    fun initBuffer(newBuffer: Array<out Any?>, newLimit: Int, newIndex: Int) {
        buffer = newBuffer
        bufferLimit = newLimit
        index = newIndex
    }

    protected fun getBuffer() = buffer

    protected fun getIndex() = index

    protected fun setIndex(newIndex: Int) {
        index = newIndex
    }

    private var bufferLimit = 0
    private var index = 0
}
