package common

/**
 * A network model that carries the server's numeric id.
 */
interface Identifiable {
    val id: Long
}
