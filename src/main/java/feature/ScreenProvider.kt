/*
 * Contract for anything that exposes a ScreenState through its screen property.
 */
package feature

import screen.ScreenState

interface ScreenProvider {
    val screen: ScreenState
}
