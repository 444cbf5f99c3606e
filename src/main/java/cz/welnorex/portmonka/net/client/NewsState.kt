package cz.welnorex.portmonka.net.client

interface NewsState {
    companion object {
        /**
         * A compile-time constant, so its value is inlined at every use.
         */
        const val NEWS_STATE_OPENED = "opened"
    }
}
