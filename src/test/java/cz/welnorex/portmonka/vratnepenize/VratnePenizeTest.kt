package cz.welnorex.portmonka.vratnepenize

import android.app.Activity
import android.content.Intent
import android.view.View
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
import org.robolectric.shadows.ShadowDialog

/** The cash-back activity, started directly: log in, the account's balance, a cash-back request and the transaction history. */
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

    @Test
    fun logInSeeTheBalanceRequestCashBackAndSeeItInTheHistory() {
        StartTest.startBackend()
        AccountTestSupport.backend("reset")
        val intent = Intent(ApplicationProvider.getApplicationContext(), VratnePenizeActivity::class.java)
        ActivityScenario.launch<VratnePenizeActivity>(intent).onActivity { activity = it }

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
}
