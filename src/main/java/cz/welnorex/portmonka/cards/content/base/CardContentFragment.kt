package cz.welnorex.portmonka.cards.content.base

import navigation.Navigator2

/**
 * Base of the older card content screens (EditCardContentNavigationFragment): a subclass names the
 * launch type it opens the card content with and how it leaves when the card can't be loaded.
 */
abstract class CardContentFragment : Navigator2() {
    abstract val launchType: CardContentLaunchType

    abstract fun showAlertAndGoBack()
}
