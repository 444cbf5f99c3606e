/*
 * Gives a Context to code that holds only this interface.
 */
package cz.welnorex.portmonka.webview

import android.content.Context

interface ContextHolder {
  fun requireContext(): Context
}
