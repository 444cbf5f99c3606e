/*
 * Kinds of settings failure and account-deletion prompt for the dialog flow.
 */
package cz.welnorex.portmonka.settings

enum class SettingsFailure {
  SOCIAL_REMOVE_FAIL,

  SOCIAL_ADD_FAIL,

  LANGUAGE_CHANGE_FAIL,

  NOTIFICATION_CHANGE_FAIL,

  ACCOUNT_DELETE_ASK,

  ACCOUNT_DELETE_CONFIRM,

  ACCOUNT_DELETE_FAIL;
}
