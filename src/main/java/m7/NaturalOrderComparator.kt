/*
 * Singleton comparing by compareTo; reversed returns the ReverseOrderComparator singleton instead
 * of a new wrapper.
 */
package m7

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
