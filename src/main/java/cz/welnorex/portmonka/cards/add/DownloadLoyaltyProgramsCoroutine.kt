/*
 * Loads the enabled loyalty programs through the view model's repository and publishes them as the
 * add-card list. The list holds a search item, the top cards ordered by topOrder, the custom-card
 * entry, and then all cards sorted by title with a Czech collator. The loading flag is set before
 * the work and cleared after it, and a null repository result raises the download-failure flag
 * instead.
 */
package cz.welnorex.portmonka.cards.add

import cz.welnorex.portmonka.cards.main.model.CardAdapterItem
import java.text.Collator
import java.util.Locale

class DownloadLoyaltyProgramsCoroutine(
    private val viewModel: AddNewCardViewModel
) {

    suspend operator fun invoke() {
        viewModel.loadingVisible.value = true
        // Disabled programs are dropped before either section is built, and an empty result still
        // yields every header with empty card sections.
        viewModel.cardRepository.loadLoyaltyPrograms()?.filter { it.loyaltyProgram.enabled }?.let { cards ->
            val listItems = buildList {
                add(AddCardListItem.SearchItem)
                add(AddCardListItem.SectionTitleItem(section = Section.TOP_CARDS))
                addAll(viewModel.mapToListItems(
                    cards.filter { it.loyaltyProgram.topped }.sortedWith(TopOrderComparator()).map {
                        CardAdapterItem(it.loyaltyProgram, it.seller)
                    },
                    section = Section.TOP_CARDS
                ))
                add(AddCardListItem.SectionTitleItem(section = Section.CUSTOM_CARD))
                add(AddCardListItem.CustomCardItem)
                add(AddCardListItem.SectionTitleItem(section = Section.ALL_CARDS))
                // Topped cards are not excluded here, so they appear in both sections.
                addAll(
                    viewModel.mapToListItems(
                        cards.map {
                            CardAdapterItem(
                                it.loyaltyProgram,
                                it.seller
                            )
                        }.sortedWith(CardModelComparator(Collator.getInstance(Locale("cs", "CZ")))),
                        section = Section.ALL_CARDS
                    )
                )
            }
            viewModel.listItems.value = listItems
        } ?: let {
            viewModel.showDownloadFail.value = true
        }
        viewModel.loadingVisible.value = false
    }

}
