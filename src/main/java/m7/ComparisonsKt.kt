/*
 * Builds comparators that try the selectors in order, where the first non-zero result wins and
 * null ranks before any value. naturalOrder reuses the shared NaturalOrderComparator singleton
 * through an unchecked cast.
 */
package m7

fun <T> compareBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // At least one selector is required, and an empty call throws IllegalArgumentException.
    require(selectors.size > 0)
    return Comparator { a, b -> compareUsingSelectors(selectors, a, b) }
}

private fun <T> compareUsingSelectors(selectors: Array<out (T) -> Comparable<*>?>, a: T, b: T): Int {
    return compareWithSelectors(a, b, selectors)
}

fun compareNullsFirst(a: Comparable<*>?, b: Comparable<*>?): Int =
    when {
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> (a as Comparable<Any>).compareTo(b)
    }

private fun <T> compareWithSelectors(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    for (selector in selectors) {
        val v1 = selector(a)
        val v2 = selector(b)
        val diff = compareNullsFirst(v1, v2)
        if (diff != 0) return diff
    }
    return 0
}

fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
