package diff

/**
 * A stored row that mirrors an item of the backend's list: [id] pairs the two, and [isIdentical]
 * tells whether the stored row still matches the backend's version of it.
 */
interface DiffItem<T> {
    val id: Long

    fun isIdentical(other: T): Boolean
}
