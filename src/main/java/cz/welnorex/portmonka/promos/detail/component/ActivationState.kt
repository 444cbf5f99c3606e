/*
 * Maps each activation outcome to the string and drawable resources that the result sheet shows,
 * so the UI branches on one enum value instead of on separate flags. Header and detail resources
 * are nullable, which lets a state leave those blocks out of the sheet. ERROR uses this for its
 * detail text.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cz.welnorex.portmonka.promos.R

enum class ActivationState(
    @StringRes private val headerRes: Int?,
    @DrawableRes private val iconRes: Int,
    @StringRes private val titleRes: Int,
    @StringRes private val stateTextRes: Int,
    @StringRes private val detailTextRes: Int?,
    @StringRes private val feedbackTextRes: Int,
    @StringRes private val feedbackLingTextRes: Int,
) {
    SUCCESS(
        headerRes = R.string.promoDetailActivationHeaderSuccess,
        iconRes = R.drawable.ic_promotion_success,
        titleRes = R.string.promoDetailActivationSuccessTitle,
        stateTextRes = R.string.promoDetailActivationSuccessText,
        detailTextRes = R.string.promoDetailActivationSuccessDetailText,
        feedbackTextRes = R.string.promoDetailActivationSuccessShareFeedbackText,
        feedbackLingTextRes = R.string.promoDetailActivationSuccessShareFeedbackLink,
    ),
    /**
     * A null detailTextRes makes the result sheet drop the detail paragraph and the spacer above
     * it.
     */
    ERROR(
        headerRes = R.string.promoDetailActivationHeaderError,
        iconRes = R.drawable.ic_promotion_error,
        titleRes = R.string.promoDetailActivationErrorTitle,
        stateTextRes = R.string.promoDetailActivationErrorText,
        detailTextRes = null,
        feedbackTextRes = R.string.promoDetailActivationErrorShareFeedbackText,
        feedbackLingTextRes = R.string.promoDetailActivationErrorShareFeedbackLink,
    ),
    ;

    /**
     * The getters expose the private IDs with their resource-type annotations, so lint can check
     * the calls that pass them to stringResource or vectorResource.
     */
    @StringRes
    fun getHeaderRes(): Int? = headerRes

    @DrawableRes
    fun getIconRes(): Int = iconRes

    @StringRes
    fun getTitleRes(): Int = titleRes

    @StringRes
    fun getStateTextRes(): Int = stateTextRes

    @StringRes
    fun getDetailTextRes(): Int? = detailTextRes

    @StringRes
    fun getFeedbackTextRes(): Int = feedbackTextRes

    @StringRes
    fun getFeedbackLingTextRes(): Int = feedbackLingTextRes
}
