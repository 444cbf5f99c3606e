/*
 * Screen state: the ordered titles and questions, empty by default.
 */
package cz.welnorex.portmonka.faq

data class FaqUiState(
    val listOfFaq: List<FaqItem> = listOf(),
)
