/*
 * Holds the event-name strings the app reports, small helpers that pack event parameters into
 * Bundles, two senders that forward an event to Firebase Analytics and the Facebook App Events
 * logger, and a network check. A caller picks a name constant, builds its parameters with one of
 * the bundle helpers, and passes both to logFirebaseEvent or logEventToSinks. No state is kept
 * between calls, so the helpers can be used in any order and from any caller.
 */
package app.analytics4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsEvents {
    const val NOTIFICATION_OPEN = "push_open"

    const val GENERAL_LOCATION = "general_location"
    /**
     * These two are private, so only code inside this object can send these names.
     */
    private const val GENERAL_MOBILE_DATA = "general_data"
    private const val GENERAL_WIFI = "general_wifi"

    const val LOGIN = "login"

    const val STORIES_VIEWED = "stories_viewed"

    /**
     * The constant names and the strings sent differ here, so CARD_BANNER_VIEWED sends
     * "topbox_viewed"; only the string reaches the analytics backends, so renaming a constant
     * leaves reports unchanged while editing a string changes the reported event name.
     */
    const val CARD_BANNER_VIEWED = "topbox_viewed"
    const val CARD_BANNER_STATE_CHANGED = "topbox_state_change"
    const val CARD_BANNER_CLICKED = "topbox_clicked"

    const val BOTTOM_SHEET_SYNC_CTA_NO_CLICKED = "sync_CTA_no_clicked"
    const val BOTTOM_SHEET_SYNC_CTA_YES_CLICKED = "sync_CTA_yes_clicked"
    const val BOTTOM_SHEET_SYNC_INFO_OPENED = "sync_info_opened"
    const val CARDS_ADD_CARD = "cards_add_card"
    const val CARDS_ADD_NEW_CARD = "cards_add_new_card"
    const val CARDS_ADD_SEARCH_CARD = "cards_add_search_card"
    const val CARDS_CARD_OPENED = "cards_card_opened"
    const val CARDS_DELETE = "cards_delete"
    const val CARDS_DETAIL_MENU = "cards_detail_menu"
    const val CARDS_DETAIL_PROMOBOX = "cards_promobox_clicked"
    const val CARDS_EDIT_OPENED = "cards_edit_opened"
    const val CARDS_EDIT_SUBMITTED = "cards_edit_submitted"
    const val CARDS_INFO_OPENED = "cards_info_opened"
    const val CARDS_LEAFLET_OPENED = "cards_leaflet_opened"
    const val CARDS_NOTE_EDITED = "cards_note_edited"
    const val CARDS_OPEN_MAIN = "cards_open_main"
    const val CARDS_PHOTO_EDITED = "cards_photo_edited"
    const val CARDS_PHOTO_EDITED_MAIN = "cards_photo_edited_main"
    const val CARDS_PROMOTION_OPENED = "cards_promotion_opened"
    const val CARDS_PROMO_OPENED = "cards_promo_opened"
    const val CARDS_SCAN_USED = "cards_scan_used"
    const val CARDS_SHARE = "cards_share"
    const val CARDS_SORT_CHANGED = "cards_sort_changed"
    const val CARDS_STORES_OPENED = "cards_stores_opened"
    const val CARDS_STORE_DETAIL_OPENED = "cards_store_detail_opened"
    const val CARDS_UPLOAD_CARD = "cards_upload_card"
    const val GENERAL_TAB_CARDS = "general_tab_cards"
    const val GENERAL_TAB_GOODS = "general_tab_goods"
    const val GENERAL_TAB_LEAFLETS = "general_tab_leaflets"
    const val GENERAL_TAB_MENU = "general_tab_menu"
    const val GENERAL_TAB_PROMOTIONS = "general_tab_promotions"
    const val GOODS_CATEGORY_CLICKED = "goods_category_clicked"
    const val GOODS_FILTERS_CLICKED = "goods_filters_clicked"
    const val GOODS_PRODUCT_CLICKED = "goods_product_clicked"
    const val GOODS_PROMOBOX_CLICKED = "goods_promobox_clicked"
    const val GOODS_SUBCATEGORY_CLICKED = "goods_subcategory_clicked"
    const val LEAFLET_OPEN_CAMPAIGN = "leaflet_open_campaign"
    const val LEAFLET_OPEN_LEAFLET_DETAIL = "leaflet_open_detail"
    const val LEAFLET_SEEN_PAGE_COUNT = "leaflet_seen_page_count"
    const val LOGIN_CREDENTIALS = "login_credentials"
    const val LOGIN_FACEBOOK = "login_facebook"
    const val LOGIN_FORGOTTEN_PASSWORD = "login_forgotten_password"
    const val LOGIN_GOOGLE = "login_google"
    const val LOGIN_GO_TO_REGISTRATION = "login_go_to_registration"
    const val LOGIN_LEAVE_REGISTRATION = "login_leave_registration"
    const val LOGIN_SKIP_REGISTRATION = "login_skip_registration"
    const val MENU_CONTACT = "menu_contact"
    const val MENU_FAQ = "menu_faq"
    const val MENU_LOG_OUT = "menu_log_out"
    const val MENU_SETTINGS = "menu_settings"
    const val MENU_TICKETS = "menu_tickets"
    const val ONBOARDING_SCREEN_VIEW = "onboarding_screen_view"
    const val PK_PASS_ADD = "pk_pass_add"
    const val PK_PASS_AUTO_UPDATE_CHANGE = "pk_pass_auto_update_change"
    const val PK_PASS_CATEGORIZE = "pk_pass_categorize"
    const val PK_PASS_DELETE = "pk_pass_delete"
    const val PK_PASS_FILTER_ALL = "pk_pass_filter_all"
    const val PK_PASS_FILTER_CARDS = "pk_pass_filter_cards"
    const val PK_PASS_FILTER_ENTRANCE_TICKETS = "pk_pass_filter_entrance_tickets"
    const val PK_PASS_FILTER_FLIGHT_TICKETS = "pk_pass_filter_flight_tickets"
    const val PK_PASS_FILTER_GROUND_TRANSPORT_TICKETS = "pk_pass_filter_ground_transport_tickets"
    const val PK_PASS_OPEN = "pk_pass_open"
    const val PK_PASS_ROTATE = "pk_pass_rotate"
    const val PROFILE_ANONYMOUS_PROFILE_CLICKED = "profile_profile_anonymous"
    const val PROFILE_EDIT_PROFILE = "profile_edit_profile"
    const val PROFILE_UPLOAD_PICTURE = "profile_upload_picture"
    const val PROMO_COUPON_ACTIVATED = "promo_coupon_activated"
    const val PROMO_COUPON_PURCHASED = "promo_detail_purchased"
    const val PROMO_COUPON_URL_CLICK = "promo_coupon_url_clicked"
    const val PROMO_FILTER_ALL = "promo_filter_all"
    const val PROMO_FILTER_DYNAMIC = "promo_filter_dynamic"
    const val PROMO_FILTER_OWNED = "promo_filter_owned"
    const val PROMO_OPEN_DETAIL = "promo_open_detail"
    const val PROMO_PURCHASE_ANONYM = "promo_purchase_anonym"
    const val PROMO_PURCHASE_PASSWORD = "promo_purchase_password"
    const val PROMO_SHARE = "promo_share"
    const val PROMO_STORES_OPENED = "promo_stores_opened"
    const val RATING_DIALOG_INVOKED = "rating_invoked"
    const val REGISTRATION = "register"
    const val SETTINGS_AUTOMATIC_BRIGHTNESS_CHANGE = "settings_auto_brightness_change"
    const val SETTINGS_CHANGE_LANGUAGE = "settings_language_change"
    const val SETTINGS_CHANGE_PASSWORD = "settings_change_password"
    const val SETTINGS_CONNECT_ACCOUNT = "settings_account_connect"
    const val SETTINGS_NOTIFICATIONS_CHANGE = "settings_notifications_change"
    const val SETTINGS_RATE_APP = "settings_rate_app"

    private const val MAX_MESSAGE_LENGTH = 99

    /**
     * bundleOf accepts a null value, so a null name becomes a null entry under "name" and is not
     * left out of the Bundle.
     */
    fun nameBundle(name: String?) = bundleOf("name" to name)

    /**
     * A null enabled is likewise stored as a null entry rather than as false.
     */
    fun enabledBundle(enabled: Boolean?) = bundleOf("enabled" to enabled)

    fun typeBundle(type: String) = bundleOf("type" to type)

    /**
     * Counts and joins the list, so ["A", "B"] gives quantity 2 and items "A,B". An empty list
     * gives quantity 0. Seller names that contain commas cannot be told apart after joining.
     */
    fun itemsBundle(
        contentType: String?,
        selectedSellers: List<String>
    ) = bundleOf(
        "quantity" to selectedSellers.size,
        "items" to selectedSellers.joinToString(separator = ","),
        "content_type" to contentType
    )

    fun titleBundle(title: String) = bundleOf("title" to title)

    /**
     * Passes tag and bundle straight to the given FirebaseAnalytics instance, with no filtering or
     * null handling of its own.
     */
    fun logFirebaseEvent(events: AnalyticsEvents, tag: String, bundle: Bundle?, analytics: FirebaseAnalytics) {
        analytics.logEvent(tag, bundle)
    }

    /**
     * Sends the same tag and bundle to the Facebook logger first and then to Firebase, so one call
     * reports the event to both backends.
     */
    fun logEventToSinks(tag: String, bundle: Bundle?, analytics: FirebaseAnalytics?, logger: AppEventsLogger?) {
        // Either sink may be null and is then skipped.
        if (logger != null) logger.logEvent(tag, bundle)
        analytics?.logEvent(tag, bundle)
    }

    /**
     * Extension on Context that returns true only when the active network has the requested
     * transport, such as NetworkCapabilities.TRANSPORT_WIFI, and also the internet capability. A
     * missing ConnectivityManager, no active network or null capabilities each make the chain
     * yield null, which the trailing elvis turns into false.
     */
    fun Context.hasValidTransport(transportType: Int) = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
        ?.run {
            activeNetwork?.let { activeNetwork ->
                getNetworkCapabilities(activeNetwork)?.run {
                    // NET_CAPABILITY_INTERNET means the network claims to reach the internet.
                    // NET_CAPABILITY_VALIDATED is not checked, so a captive-portal network can
                    // still return true.
                    hasTransport(transportType) && hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            }
        }
        ?: false
}
