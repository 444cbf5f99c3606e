package cz.welnorex.portmonka.passes.model.enums

import androidx.annotation.Keep

@Keep
enum class PassVisibilityState(val id: Int) {
    OPEN(0),
    COLLAPSED(1),
    LOADING(2)
}
