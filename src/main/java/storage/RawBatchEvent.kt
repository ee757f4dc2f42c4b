/*
 * Carries one event's data and metadata as byte arrays. Equality and hashing are overridden to
 * compare array contents instead of array identity, so events with equal bytes are equal.
 */
package storage

data class RawBatchEvent(val data: ByteArray,
                         val metadata: ByteArray = EMPTY_BYTES
) {

    private companion object {
        private val EMPTY_BYTES = ByteArray(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RawBatchEvent

        if (!data.contentEquals(other.data)) return false
        if (!metadata.contentEquals(other.metadata)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + metadata.contentHashCode()
        return result
    }
}
