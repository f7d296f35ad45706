/*
 * Shows a list in reverse order without copying it. Reads and iteration map each position onto the
 * delegate from its far end, so later changes to the delegate show through.
 */
package kotlin.collections

internal open class ReversedListReadOnly<T>(
    private val delegate: List<T>
) : AbstractList<T>() {

    override val size: Int
        get() = delegate.size

    override fun get(index: Int): T {
        return delegate[reverseElementIndex(index)]
    }

    override fun iterator(): Iterator<T> = listIterator()
    override fun listIterator(): ListIterator<T> = listIterator(0)

    override fun listIterator(index: Int): ListIterator<T> {
        return object : ListIterator<T> {
            /**
             * The delegate iterator starts at the mirrored position and its previous and next swap
             * roles, so walking forward here walks backward through the delegate.
             */
            val delegateIterator = delegate.listIterator(reversePositionIndex(index))
            override fun hasNext(): Boolean = delegateIterator.hasPrevious()
            override fun next(): T = delegateIterator.previous()
            override fun hasPrevious(): Boolean = delegateIterator.hasNext()
            override fun previous(): T = delegateIterator.next()
            override fun nextIndex(): Int = reverseIteratorIndex(delegateIterator.previousIndex())
            override fun previousIndex(): Int = reverseIteratorIndex(delegateIterator.nextIndex())
        }
    }
}
