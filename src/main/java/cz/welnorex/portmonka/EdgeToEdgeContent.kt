package cz.welnorex.portmonka

import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class EdgeToEdgeContent(private val mainActivity: MainActivity) {
    @Composable
    operator fun invoke() {
        // The navigation bar style follows the system theme.
        val navigationBarStyle = if (isSystemInDarkTheme()) SystemBarStyle.dark(Color.BLACK) else SystemBarStyle.light(
            Color.WHITE,
            Color.BLACK
        )
        mainActivity.enableEdgeToEdge(navigationBarStyle = navigationBarStyle)
        // Once the nav host hands over its controller, the intent that opened the activity is routed.
        val onAppEvent: () -> Unit = remember(mainActivity) { { mainActivity.handleIntent(mainActivity.intent) } }
        PortmonkaApp(onAppEvent)
    }
}
