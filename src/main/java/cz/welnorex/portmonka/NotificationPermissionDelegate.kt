package cz.welnorex.portmonka

interface NotificationPermissionDelegate {

    companion object {
        /**
         * Private to the companion, so only this interface can read these values.
         */
        private const val APP_START_PROMPT_LIMIT = 3
        private const val ARG_APP_START_COUNT_AFTER_LAST_PROMPT = "arg_app_start_count_after_last_prompt"
    }
}
