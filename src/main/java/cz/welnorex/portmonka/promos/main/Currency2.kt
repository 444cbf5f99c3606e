/*
 * Lists EUR and CZK with their code strings, indexed by string.
 */
package cz.welnorex.portmonka.promos.main

enum class Currency2(private val value: String) {
    EUR("EUR"),
    CZK("CZK");

    companion object {
        private val map = entries.associateBy { it.value }
    }
}
