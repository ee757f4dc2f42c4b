/*
 * Holds one type string as a value: two instances are equal, hash alike and print alike exactly
 * when their type strings match.
 */
package merge

class MergingAreaInfo(
    private val type: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MergingAreaInfo

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "MergingAreaInfo(type='$type')"
    }
}
