/*
 * Extends ScreenProvider so an implementer also exposes ScreenContent beside its screen state.
 */
package feature

import content.ScreenContent

interface ExtendedScreenProvider: ScreenProvider {
    val content: ScreenContent
}
