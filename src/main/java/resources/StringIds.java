/*
 * Re-exposes thirty-one string resource ids of the vratnepenize module's R class as static int
 * fields. Each field holds only the id. The text is looked up later through a Context or
 * Resources, so it follows the device's language at the time of that lookup.
 */
package resources;

import cz.welnorex.portmonka.vratnepenize.R;

/**
 * Strings of the cashback (vratnepenize) screens.
 */
public final class StringIds {

    public static final int account_signed_account_action_send_recommendation = R.string.account_signed_account_action_send_recommendation;
    public static final int account_signed_account_action_transaction_history = R.string.account_signed_account_action_transaction_history;
    public static final int api_error_auth_message = R.string.api_error_auth_message;
    public static final int api_error_default = R.string.api_error_default;
    public static final int api_error_error_deficient_amount_requested = R.string.api_error_error_deficient_amount_requested;
    public static final int api_error_error_duplicity = R.string.api_error_error_duplicity;
    public static final int api_error_error_incorrect_amount = R.string.api_error_error_incorrect_amount;
    public static final int api_error_error_incorrect_bank_account = R.string.api_error_error_incorrect_bank_account;
    public static final int api_error_error_insufficient_amount = R.string.api_error_error_insufficient_amount;
    public static final int api_error_error_insufficient_balance = R.string.api_error_error_insufficient_balance;
    public static final int api_error_invalid_login = R.string.api_error_invalid_login;
    public static final int api_error_registration_missing_params = R.string.api_error_registration_missing_params;
    public static final int api_error_reset_password_user_not_found = R.string.api_error_reset_password_user_not_found;
    public static final int api_error_user_already_exists = R.string.api_error_user_already_exists;
    /**
     * An id holding a URL is the kind OpenUrlObserver takes. It reads the string with getString
     * and opens it with ACTION_VIEW, and when no app can open the URL it shows the URL in a toast
     * instead.
     */
    public static final int business_agreement_url = R.string.business_agreement_url;
    public static final int error_api = R.string.error_api;
    /**
     * performRegistration posts this same resource, through R directly, when the register call
     * returns Resource.NetworkError.
     */
    public static final int error_network = R.string.error_network;
    /**
     * performRegistration posts this resource when the register call returns
     * Resource.UnknownError.
     */
    public static final int error_unknown = R.string.error_unknown;
    public static final int gdpr_url = R.string.gdpr_url;
    public static final int home_pager_tab_info = R.string.home_pager_tab_info;
    public static final int home_pager_tab_stores = R.string.home_pager_tab_stores;
    public static final int info_card_bank_account = R.string.info_card_bank_account;
    public static final int info_card_cashback = R.string.info_card_cashback;
    public static final int info_card_click_and_buy = R.string.info_card_click_and_buy;
    public static final int info_card_select_store = R.string.info_card_select_store;
    public static final int share_body = R.string.share_body;
    public static final int share_choose = R.string.share_choose;
    public static final int share_subject = R.string.share_subject;
    public static final int store_list_loading = R.string.store_list_loading;
    public static final int store_list_top_header = R.string.store_list_top_header;
    public static final int toolbar_title = R.string.toolbar_title;

    /**
     * The private constructor stops any instance from being made, so the fields are reached only
     * statically.
     */
    private StringIds() {}
}
