package cz.welnorex.portmonka.passes.model.enums

import androidx.annotation.Keep

@Keep
enum class TextAlignment {
    LEFT,
    CENTER,
    RIGHT,
    NATURAL
}
