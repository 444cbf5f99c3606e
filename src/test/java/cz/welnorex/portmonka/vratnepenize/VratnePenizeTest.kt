package cz.welnorex.portmonka.vratnepenize

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.StartTest
import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.vratnepenize.activity.VratnePenizeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The cash-back activity, started directly as the host starts it (seed.json's "cashback": one account with 232 approved;
 * partner stores "Módní dům" and "Elektro Svět" in the top ten, "Knihkupectví" after them, "Záložní obchod" the fallback).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VratnePenizeTest {
    @After
    fun tearDown() = stopKoin()

    private lateinit var activity: Activity

    /** The shown view with this id, once there is one. */
    private fun <T : View> shown(id: Int): T {
        var view: T? = null
        awaitUntil { view = activity.findViewById<T>(id)?.takeIf { it.isShown }; view != null }
        return view!!
    }

    private fun text(id: Int) = shown<TextView>(id).text.toString()

    private fun start() {
        StartTest.startBackend()
        AccountTestSupport.backend("reset")
        val intent = Intent(ApplicationProvider.getApplicationContext(), VratnePenizeActivity::class.java)
        ActivityScenario.launch<VratnePenizeActivity>(intent).onActivity { activity = it }
    }

    /** The shown text views (buttons, tabs' labels, fields by their hint too) of the activity and its dialogs. */
    private fun textViews(): List<TextView> {
        fun all(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
        return (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap(::all).filterIsInstance<TextView>().filter { it.isShown }
    }

    private fun shownText(text: String): TextView {
        var view: TextView? = null
        await(text) { view = textViews().firstOrNull { it.text.toString() == text || it.hint?.toString() == text }; view != null }
        return view!!
    }

    /** Clicks the view showing [text], or the clickable one around it (a tab, a list row). */
    private fun tap(text: String) {
        generateSequence<View>(shownText(text)) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    private fun type(hint: String, text: String) = shownText(hint).setText(text)

    private fun texts() = textViews().map { it.text.toString() }

    /**
     * The texts shown once the store list is laid out again: under Robolectric its RecyclerView may keep a layout request
     * that never reached its parent (rows added, none shown; cause not found), so it is asked for a layout here.
     */
    private fun stores(): List<String> {
        activity.findViewById<RecyclerView>(R.id.recyclerStores)?.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        return texts()
    }

    /** Runs the main looper on a frame at a time (the views lay themselves out) until [until] holds, for at most 10 s. */
    private fun await(what: String, until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            check(System.currentTimeMillis() < end) { "no $what in ${texts()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        } while (!until())
    }

    @Test
    fun logInSeeTheBalanceRequestCashBackAndSeeItInTheHistory() {
        start()

        shown<View>(R.id.buttonLogin).performClick()
        shown<EditText>(R.id.editEmail).setText("jana.novakova@example.com")
        shown<EditText>(R.id.editPassword).setText("heslo123")
        shown<View>(R.id.buttonLogin).performClick()

        awaitUntil { activity.findViewById<TextView>(R.id.textApproved)?.text?.contains("232") == true }
        shown<View>(R.id.buttonRequestCashback).performClick()
        // The request form: the approved amount, and the account's bank account filled in.
        awaitUntil { text(R.id.textApproved).contains("232") && text(R.id.editAccountNumber) == "123456789" && text(R.id.editBankNumber) == "0800" }
        shown<View>(R.id.buttonRequestCashback).performClick()

        awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonClose) != null }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.buttonClose).performClick()
        // The account again, its approved amount paid out, and the history card (its fourth row) scrolled into view.
        StartTest.idle()
        awaitUntil { activity.findViewById<TextView>(R.id.textApproved)?.text?.startsWith("0") == true }
        val account = shown<RecyclerView>(R.id.recyclerAccount)
        awaitUntil { (account.adapter?.itemCount ?: 0) >= 4 }
        account.scrollToPosition(3)
        shown<View>(R.id.cardAccountAction).performClick()
        val history = shown<RecyclerView>(R.id.recyclerTransactions)
        awaitUntil { history.findViewHolderForAdapterPosition(0) != null }
        val first = history.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf(activity.getString(R.string.transaction_payment_withdraw), activity.getString(R.string.transaction_pending)),
            listOf(first.requireViewById<TextView>(R.id.textType).text.toString(), first.requireViewById<TextView>(R.id.textStatus).text.toString()))
    }

    /** A new account, then a log-in with it: its member number (the next account's id) and nothing approved yet. */
    @Test
    fun registerANewAccountThenLogInToIt() {
        start()
        tap(activity.getString(R.string.vratne_penize_register))
        type(activity.getString(R.string.vratne_penize_email), "petr.svoboda@example.com")
        type(activity.getString(R.string.vratne_penize_password), "Heslo12345")
        type(activity.getString(R.string.vratne_penize_password_repeat), "Heslo12345")
        tap(activity.getString(R.string.vratne_penize_business_agreement_accept))
        tap(activity.getString(R.string.vratne_penize_personal_data_accept))
        // a password changed after it was repeated no longer matches the repeat
        type(activity.getString(R.string.vratne_penize_password), "Jine123456")
        await("the register button off") { !shown<View>(R.id.buttonRegister).isEnabled }
        type(activity.getString(R.string.vratne_penize_password), "Heslo12345")
        tap(activity.getString(R.string.vratne_penize_register))
        await("the registration's message") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.registration_success) }

        tap(activity.getString(R.string.vratne_penize_login))
        type(activity.getString(R.string.vratne_penize_email), "petr.svoboda@example.com")
        type(activity.getString(R.string.vratne_penize_password), "Heslo12345")
        tap(activity.getString(R.string.vratne_penize_login))
        await("the new account") { activity.findViewById<TextView>(R.id.textApproved)?.text?.startsWith("0") == true }
        assertEquals("2", text(R.id.textMemberId))
    }

    @Test
    fun forgottenPasswordIsSentToTheAccountsEmail() {
        start()
        tap(activity.getString(R.string.vratne_penize_login))
        tap(activity.getString(R.string.vratne_penize_forgotten_password))
        type(activity.getString(R.string.vratne_penize_email), "jana.novakova@example.com")
        tap(activity.getString(R.string.vratne_penize_reset_password))
        await("the reset's message") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.reset_password_success) }
    }

    /** The stores tab lists the backend's partner stores (not the fallback one); a search narrows them, a tap opens the store's page. */
    @Test
    fun partnerStoresListSearchAndOpen() {
        start()
        tap(activity.getString(R.string.home_pager_tab_stores))
        await("the stores") { listOf("Módní dům", "Elektro Svět", "Knihkupectví").all { it in stores() } }
        assertEquals(false, "Záložní obchod" in texts())
        type(activity.getString(R.string.store_list_search), "elektro")
        await("the store found") { "Módní dům" !in stores() && "Elektro Svět" in texts() }
        tap("Elektro Svět")
        assertEquals("https://example.com/elektro-svet", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** The info tab's four steps; the first ("Choose a store") opens the stores tab. */
    @Test
    fun infoTabShowsItsStepsAndTheFirstOpensTheStores() {
        start()
        tap(activity.getString(R.string.home_pager_tab_info))
        val steps = listOf(R.string.info_card_select_store, R.string.info_card_click_and_buy, R.string.info_card_cashback, R.string.info_card_bank_account)
            .map(activity::getString)
        await("the steps") { texts().containsAll(steps) }
        tap(steps[0])
        await("the stores") { "Módní dům" in stores() }
    }
}
