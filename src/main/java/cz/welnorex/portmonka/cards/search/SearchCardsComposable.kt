/*
 * Shows a searchable grid of loyalty cards backed by SearchCardsVM. SearchCardsComposable collects
 * the view model's UI state, performs any pending navigation, and passes the card list, the query
 * and two view-model callbacks down to SearchCardsScreen. That screen shows nothing while the card
 * list is null and otherwise shows CardsGridWithSearch. In the grid, each edit of the field goes
 * to updateSearchQuery and each tapped card goes to redirectToCardDetail. The view model then
 * emits a new state, with filtered cards or a navigation target, and that state drives the next
 * recomposition.
 */
package cz.welnorex.portmonka.cards.search

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cardlist.CardListItem
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import cz.welnorex.portmonka.designsystem.component.PortmonkaFieldDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextField
import kotlinx.coroutines.delay
import navigation.Navigator
import org.koin.androidx.compose.koinViewModel
import theme.AppTheme
import theme.Dimensions
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * How long CardsGridWithSearch waits after it first appears before it requests focus for the
 * search field; here it is half a second.
 */
private val SHOW_KEYBOARD_DELAY: Duration = 500.milliseconds

@Composable
fun SearchCardsComposable(
    navigator: Navigator,
    modifier: Modifier = Modifier,
    viewModel: SearchCardsVM = koinViewModel<SearchCardsVM>(),
) {
    // The state is collected only while the lifecycle is at least STARTED, so the screen picks up
    // the latest state when it returns from the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // A pending navigation target is consumed once and then cleared
    state.navigateTo?.let {
        navigator.navigate(it)
        // This line runs during composition, and recomposition keeps reading the same state until
        // the view model emits a new one, so without the clear every recomposition would navigate
        // again.
        viewModel.clearNavigateTo()
    }

    SearchCardsScreen(
        state.cards,
        state.searchQuery,
        viewModel::redirectToCardDetail,
        viewModel::updateSearchQuery,
        modifier
    )
}

@Composable
private fun SearchCardsScreen(
    cards: List<LoyaltyCardProgramPair>?,
    searchQuery: String,
    onCardClicked: (LoyaltyCardProgramPair) -> Unit,
    onSearchQueryChange: (String) -> Unit,
    modifier: Modifier,
) {
    // The target state is whether cards is still null. While it is true the lambda draws nothing,
    // so the screen stays blank until a list arrives, even an empty one, and the switch to the
    // grid is animated.
    AnimatedContent(cards == null, modifier = modifier.fillMaxSize()) { showLoading ->
        if (!showLoading) {
            CardsGridWithSearch(cards, searchQuery, onSearchQueryChange, onCardClicked)
        }
    }
}

@Composable
fun CardsGridWithSearch(
    cards: List<LoyaltyCardProgramPair>?,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onCardClicked: (LoyaltyCardProgramPair) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, the effect runs once each time the grid enters composition. If the grid
    // leaves composition before the delay ends, the coroutine is cancelled and focus is never
    // requested.
    LaunchedEffect(Unit) {
        delay(SHOW_KEYBOARD_DELAY)
        focusRequester.requestFocus()
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PortmonkaTextField(
            value = searchQuery,
            label = stringResource(R.string.search_in_you_loyalty_cards),
            onValueChange = { onSearchQueryChange(it) },
            modifier = Modifier
                .background(AppTheme.colors.uiColors.surface)
                .padding(
                    horizontal = Dimensions.normal100,
                    vertical = Dimensions.normal150
                )
                .fillMaxWidth()
                .focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            shape = RoundedCornerShape(Dimensions.defaultCornerRadius),
            colors = PortmonkaFieldDefaults.textColors(),
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = stringResource(R.string.clear_search_text)
                )
            }
        )
        // This covers both a null list and an empty result. The message sits above the grid, which
        // is still composed but has no items.
        if (cards.isNullOrEmpty()) {
            Text(
                modifier = Modifier.padding(Dimensions.normal100),
                text = stringResource(R.string.no_cards_found_matching_your_query),
                color = AppTheme.colors.textColors.plain,
                style = AppTheme.typography.paragraph.standard
            )
        }
        // The grid has two fixed columns. Each item is keyed by the id of the card destructured
        // from its pair, so animateItem can animate moves and removals as the filtered list
        // changes, rather than rebinding items by position.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(Dimensions.normal100),
            verticalArrangement = Arrangement.spacedBy(space = Dimensions.normal150),
            horizontalArrangement = Arrangement.spacedBy(space = Dimensions.normal100),
            content = {
                items(cards.orEmpty(), key = { (card) -> card.id }) { cardWithProgram ->
                    CardListItem(
                        card = cardWithProgram,
                        modifier = Modifier.animateItem(),
                        onCardClick = onCardClicked,
                    )
                }
            }
        )
    }
}
