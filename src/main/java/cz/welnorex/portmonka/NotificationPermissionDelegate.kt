package cz.welnorex.portmonka

interface NotificationPermissionDelegate {

    /**
     * Prompts and counts this start as 1, so MainActivity counts the next starts up to
     * APP_START_PROMPT_LIMIT, which prompts again. The receiver must be a MainViewModel.
     */
    fun promptNotificationPermission() {
        notificationPrompt()
        (this as MainViewModel).sharedPreferences.edit().putInt(ARG_APP_START_COUNT_AFTER_LAST_PROMPT, 1).apply()
    }

    companion object {
        /**
         * Private to the companion, so only this interface can read these values.
         */
        private const val APP_START_PROMPT_LIMIT = 3
        private const val ARG_APP_START_COUNT_AFTER_LAST_PROMPT = "arg_app_start_count_after_last_prompt"
    }
}
