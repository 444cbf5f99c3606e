/*
 * Function object that forwards each search text edit to the view model.
 */
package cz.welnorex.portmonka.cards.add

class SearchTextChangesRef(val viewModel: AddNewCardViewModel): (String) -> Unit {
	override fun invoke(text: String) {
		viewModel.updateSearchText(text)
	}
}
