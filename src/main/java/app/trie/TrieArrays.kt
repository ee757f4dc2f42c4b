/*
 * Copies trie node buffers with entries inserted, removed or swapped for a child node, writing
 * only the new array. Each internal wrapper forwards to a private routine that moves array ranges
 * with copyInto. indexFor takes five bits of a hash at the given shift, giving 0 to 31.
 */
package app.trie

// Copy-on-write helpers for trie node buffers; each returns a new array.

internal fun insertPair(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> =
    insertPairShifting(array, index, key, value)

internal fun removePair(array: Array<Any?>, index: Int): Array<Any?> =
    removePairShifting(array, index)

internal fun removeAt(array: Array<Any?>, index: Int): Array<Any?> =
    removeEntryShifting(array, index)

internal fun replaceWithNode(array: Array<Any?>, index: Int, index2: Int, node: TrieNode<*, *>): Array<Any?> =
    replaceKeyValueWithNode(array, index, index2, node)

internal fun insertPairAt(array: Array<Any?>, index: Int, index2: Int, key: Any?, value: Any?): Array<Any?> =
    insertPairAtCopy(array, index, index2, key, value)

internal fun indexFor(bits: Int, shift: Int): Int =
    (bits shr shift) and 0x1f

private fun insertPairShifting(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size + 2)
    array.copyInto(result, 0, 0, index)
    array.copyInto(result, index + 2, index, array.size)
    result[index] = key
    result[index + 1] = value
    return result
}

private fun removePairShifting(array: Array<Any?>, index: Int): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 2)
    array.copyInto(result, 0, 0, index)
    array.copyInto(result, index, index + 2, array.size)
    return result
}

private fun removeEntryShifting(array: Array<Any?>, index: Int): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 1)
    array.copyInto(result, 0, 0, index)
    array.copyInto(result, index, index + 1, array.size)
    return result
}

/**
 * Drops the pair at index and puts node just before the old slot index2, so index2 must lie past
 * index + 1; for size 6, index 0, index2 6, entries 2..5 move to 0..3 and node lands at 4.
 */
private fun replaceKeyValueWithNode(array: Array<Any?>, index: Int, index2: Int, node: TrieNode<*, *>): Array<Any?> {
    val result = arrayOfNulls<Any>(array.size - 1)
    array.copyInto(result, 0, 0, index)
    array.copyInto(result, index, index + 2, index2)
    result[index2 - 2] = node
    array.copyInto(result, index2 - 1, index2, array.size)
    return result
}

/**
 * Drops the single entry at index and inserts the pair at index2, which must not exceed index; the
 * tail moves first because the next copy overwrites its source. For size 5, index 4, index2 0,
 * entries 0..3 move to 2..5.
 */
private fun insertPairAtCopy(array: Array<Any?>, index: Int, index2: Int, key: Any?, value: Any?): Array<Any?> {
    val result = array.copyOf(array.size + 1)
    result.copyInto(result, index + 2, index + 1, array.size)
    result.copyInto(result, index2 + 2, index2, index)
    result[index2] = key
    result[index2 + 1] = value
    return result
}
