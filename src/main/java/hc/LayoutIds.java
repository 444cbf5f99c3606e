/*
 * Each field holds the same int as the R.layout entry of the same name in the vratnepenize
 * module's R class, so the cashback screens' layouts can be named through hc.LayoutIds as well as
 * through R.
 */
package hc;

import cz.welnorex.portmonka.vratnepenize.R;

/**
 * Layouts of the cashback (vratnepenize) screens.
 */
public final class LayoutIds {

    /**
     * The only activity layout here. The fragment_ entries that follow are whole screens, and the
     * item_ entries from item_account_action_card on are list rows.
     */
    public static final int activity_vratne_penize = R.layout.activity_vratne_penize;
    public static final int fragment_account_not_signed = R.layout.fragment_account_not_signed;
    public static final int fragment_account_signed = R.layout.fragment_account_signed;
    public static final int fragment_dialog_info = R.layout.fragment_dialog_info;
    public static final int fragment_home_pager = R.layout.fragment_home_pager;
    public static final int fragment_info = R.layout.fragment_info;
    public static final int fragment_login_vratne_penize = R.layout.fragment_login_vratne_penize;
    public static final int fragment_registration_vratne_penize = R.layout.fragment_registration_vratne_penize;
    public static final int fragment_request_cashback = R.layout.fragment_request_cashback;
    public static final int fragment_reset_password_vratne_penize = R.layout.fragment_reset_password_vratne_penize;
    public static final int fragment_store_list = R.layout.fragment_store_list;
    public static final int fragment_transaction_history = R.layout.fragment_transaction_history;
    /**
     * Rows of the account lists (action cards, account cards, cash-back state and the request
     * row), followed by the rows of the info, store and transaction lists.
     */
    public static final int item_account_action_card = R.layout.item_account_action_card;
    public static final int item_account_card = R.layout.item_account_card;
    public static final int item_account_cashback_state = R.layout.item_account_cashback_state;
    public static final int item_account_request_cashback = R.layout.item_account_request_cashback;
    public static final int item_info = R.layout.item_info;
    public static final int item_store_category = R.layout.item_store_category;
    public static final int item_store_header = R.layout.item_store_header;
    public static final int item_store_vratne_penize = R.layout.item_store_vratne_penize;
    public static final int item_transaction = R.layout.item_transaction;

    /**
     * Private so that LayoutIds is never instantiated; it only holds constants.
     */
    private LayoutIds() {}
}
