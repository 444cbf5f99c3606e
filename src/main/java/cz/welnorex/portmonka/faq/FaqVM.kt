/*
 * Builds the FAQ screen state by merging a fixed, ordered list of section titles and questions
 * with a set of expanded positions. The init coroutine combines the one-shot list with the
 * expanded-set flow and writes each result into the exposed uiState. A toggleExpanded call
 * therefore leads to a rebuild of the whole list, with isExpanded set only on question items whose
 * position is in the set. Positions count titles too, and more than one question can be open at
 * once.
 */
package cz.welnorex.portmonka.faq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The collecting coroutine started in init runs in viewModelScope until the view model is cleared.
 * uiState shows an empty list until that coroutine's first emission.
 */
class FaqVM : ViewModel() {

    /**
     * Holds the positions, in the full item list with titles included, of the questions shown
     * open. The set is replaced with a new one on each toggle rather than mutated, so the
     * StateFlow sees an unequal value and emits. It starts empty, so every question begins
     * collapsed.
     */
    private val _expandedIndices = MutableStateFlow(setOf<Int>())

    /**
     * Written only by the collector in init; the default FaqUiState carries an empty list.
     */
    private val _uiState = MutableStateFlow(
        value = FaqUiState(),
    )
    /**
     * Read-only view for the UI, which collects it in FaqComposable.
     */
    val uiState = _uiState.asStateFlow()

    /**
     * Each emitted state maps the list by position. A question is copied with isExpanded true only
     * when its position is in the set, and titles pass through untouched. A set entry that points
     * at a title, or past the end, therefore changes nothing.
     */
    init {
        // The collect below never finishes on its own, because _expandedIndices is a StateFlow
        // that never completes; cancelling viewModelScope is what ends it.
        viewModelScope.launch {
            // combine waits for one value from each source. flowOf gives the list once and
            // completes, and the StateFlow gives its current set at once, so the first state
            // appears right away; after that, each new set is paired with that same list. The list
            // has 6 titles and 40 questions, 46 items at positions 0 to 45. For example, question
            // 9 sits at position 10, after title 1, questions 1 to 8 and title 2.
            combine(
                flowOf(
                    listOf(
                        FaqTitle(titleRes = R.string.faq_title_1),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_1,
                            answerRes = R.string.faq_answer_1,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_2,
                            answerRes = R.string.faq_answer_2,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_3,
                            answerRes = R.string.faq_answer_3,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_4,
                            answerRes = R.string.faq_answer_4,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_5,
                            answerRes = R.string.faq_answer_5,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_6,
                            answerRes = R.string.faq_answer_6,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_7,
                            answerRes = R.string.faq_answer_7,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_8,
                            answerRes = R.string.faq_answer_8,
                        ),
                        FaqTitle(titleRes = R.string.faq_title_2),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_9,
                            answerRes = R.string.faq_answer_9,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_10,
                            answerRes = R.string.faq_answer_10,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_11,
                            answerRes = R.string.faq_answer_11,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_12,
                            answerRes = R.string.faq_answer_12,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_13,
                            answerRes = R.string.faq_answer_13,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_14,
                            answerRes = R.string.faq_answer_14,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_15,
                            answerRes = R.string.faq_answer_15,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_16,
                            answerRes = R.string.faq_answer_16,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_17,
                            answerRes = R.string.faq_answer_17,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_18,
                            answerRes = R.string.faq_answer_18,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_19,
                            answerRes = R.string.faq_answer_19,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_20,
                            answerRes = R.string.faq_answer_20,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_21,
                            answerRes = R.string.faq_answer_21,
                        ),
                        FaqTitle(titleRes = R.string.faq_title_3),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_22,
                            answerRes = R.string.faq_answer_22,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_23,
                            answerRes = R.string.faq_answer_23,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_24,
                            answerRes = R.string.faq_answer_24,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_25,
                            answerRes = R.string.faq_answer_25,
                        ),
                        FaqTitle(titleRes = R.string.faq_title_4),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_26,
                            answerRes = R.string.faq_answer_26,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_27,
                            answerRes = R.string.faq_answer_27,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_28,
                            answerRes = R.string.faq_answer_28,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_29,
                            answerRes = R.string.faq_answer_29,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_30,
                            answerRes = R.string.faq_answer_30,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_31,
                            answerRes = R.string.faq_answer_31,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_32,
                            answerRes = R.string.faq_answer_32,
                        ),
                        FaqTitle(titleRes = R.string.faq_title_5),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_33,
                            answerRes = R.string.faq_answer_33,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_34,
                            answerRes = R.string.faq_answer_34,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_35,
                            answerRes = R.string.faq_answer_35,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_36,
                            answerRes = R.string.faq_answer_36,
                        ),
                        FaqTitle(titleRes = R.string.faq_title_6),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_37,
                            answerRes = R.string.faq_answer_37,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_38,
                            answerRes = R.string.faq_answer_38,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_39,
                            answerRes = R.string.faq_answer_39,
                        ),
                        FaqQuestionAnswer(
                            questionRes = R.string.faq_question_40,
                            answerRes = R.string.faq_answer_40,
                        ),
                    ),
                ),
                _expandedIndices,
            ) { faqList, expandedIndices ->
                FaqUiState(
                    listOfFaq = faqList.mapIndexed { index, faqItem ->
                        when (faqItem) {
                            is FaqTitle -> faqItem
                            is FaqQuestionAnswer -> faqItem.copy(
                                isExpanded = index in expandedIndices
                            )
                        }
                    },
                )
            }.collect { uiState ->
                _uiState.value = uiState
            }
        }
    }

    /**
     * Flips one position in or out of the expanded set, and any number of questions may be open
     * together. With the set {3}, toggling 3 gives {} and toggling 10 gives {3, 10}. The index is
     * not range-checked.
     */
    fun toggleExpanded(index: Int) {
        // Works on a copy so the value assigned below is a new, unequal set. Mutating the current
        // set in place and assigning it back would leave the StateFlow holding an equal value, so
        // it would not emit and the UI would not change.
        val currentIndices = _expandedIndices.value.toMutableSet()
        // remove returns true only if the position was present, which makes it both the membership
        // test and the collapse step.
        val removed = currentIndices.remove(index)
        // Not present means the question was closed, so it is opened.
        if (!removed) {
            currentIndices.add(index)
        }
        // The assignment triggers combine in init, which rebuilds the whole list and publishes it
        // through uiState.
        _expandedIndices.value = currentIndices
    }

}
