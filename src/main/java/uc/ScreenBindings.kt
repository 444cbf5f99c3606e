/*
 * Hand-written bindings for the cash-back module's activity, fragments and dialog. Each one passes
 * the number of LiveData slots its bindViews reads through live(index, ...). Forms work both ways:
 * watchers set in init push user input into the view model's MutableLiveData, and bindViews, which
 * runs again whenever a registered LiveData changes, writes those values back into the fields,
 * sets their colours and enables the submit button. List screens hand an observable list to a
 * BoundListAdapter. Navigation-only screens bind nothing.
 */
package uc

import android.graphics.Paint
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import cz.welnorex.portmonka.vratnepenize.R
import cz.welnorex.portmonka.vratnepenize.account.cashback.RequestCashBackVM
import cz.welnorex.portmonka.vratnepenize.account.login.LoginVratnePenizeVM
import cz.welnorex.portmonka.vratnepenize.account.registration.RegistrationVM
import cz.welnorex.portmonka.vratnepenize.account.reset.ResetPasswordVratnePenizeVM
import cz.welnorex.portmonka.vratnepenize.account.signed.AccountCardActionItem
import cz.welnorex.portmonka.vratnepenize.account.signed.AccountSignedVM
import cz.welnorex.portmonka.vratnepenize.account.transaction.TransactionHistoryVM
import cz.welnorex.portmonka.vratnepenize.dialog.info.InfoDialogVM
import cz.welnorex.portmonka.vratnepenize.info.InfoVM
import kotlinx.coroutines.launch
import mc.performResetPassword
import nc.AccountBalanceItem
import nc.AccountCardItem
import nc.AccountInfoItem
import nc.AccountRecommendationItem
import registrationactions.performRegistration

/** activity_vratne_penize: the toolbar and the navigation host; nothing is bound. */
class ActivityVratnePenizeBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val toolbar: MaterialToolbar = root.requireViewById<MaterialToolbar>(R.id.toolbar)
    val navHostFragment: FragmentContainerView = root.requireViewById<FragmentContainerView>(R.id.nav_host_fragment)

    override fun bindViews() = Unit
}

/** fragment_home_pager: the tabs and their pager, filled by InitHomePagerObserver. */
class FragmentHomePagerBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val tabs: TabLayout = root.requireViewById<TabLayout>(R.id.tabs)
    val viewPager: ViewPager2 = root.requireViewById<ViewPager2>(R.id.viewPager)

    override fun bindViews() = Unit
}

/** fragment_account_not_signed: login and registration open their screens. */
class FragmentAccountNotSignedBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val buttonLogin: Button = root.requireViewById<Button>(R.id.buttonLogin)
    val buttonRegister: Button = root.requireViewById<Button>(R.id.buttonRegister)

    init {
        // findNavController finds the NavController through the view hierarchy and throws when the
        // view is not inside a navigation host.
        buttonLogin.setOnClickListener { Navigation.findNavController(it).navigate(R.id.loginFragment) }
        buttonRegister.setOnClickListener { Navigation.findNavController(it).navigate(R.id.registrationFragment) }
    }

    override fun bindViews() = Unit
}

/** fragment_account_signed: the account's cards, one row layout per kind. */
class FragmentAccountSignedBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val recyclerAccount: RecyclerView = root as RecyclerView

    override fun bindViews() {
        // Nothing is bound until the view model is set. setVariable then invalidates the binding,
        // and this pass runs again.
        val vm = vmVariable as AccountSignedVM? ?: return
        // A new adapter is built on each pass. Items that are none of the three named kinds are
        // drawn as action cards.
        recyclerAccount.adapter = BoundListAdapter<AccountCardItem>(vm.accountHomeList, vm) { item ->
            when (item) {
                is AccountBalanceItem -> R.layout.item_account_card
                is AccountInfoItem -> R.layout.item_account_cashback_state
                is AccountRecommendationItem -> R.layout.item_account_request_cashback
                else -> R.layout.item_account_action_card
            }
        }
    }
}

/** fragment_dialog_info: the dialog type's icon, title, message and button; the button closes it. */
class FragmentDialogInfoBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 1) {
    val imageIcon: ImageView = root.requireViewById<ImageView>(R.id.imageIcon)
    val textTitle: TextView = root.requireViewById<TextView>(R.id.textTitle)
    val textMessage: TextView = root.requireViewById<TextView>(R.id.textMessage)
    val buttonClose: Button = root.requireViewById<Button>(R.id.buttonClose)

    init {
        // vmVariable is read at click time, so this listener works even though it is set before
        // the view model is bound.
        buttonClose.setOnClickListener { (vmVariable as InfoDialogVM?)?.clearCloseDialogEvent() }
    }

    override fun bindViews() {
        // This is the one slot the constructor declares, index 0. Until dialogType has a value,
        // the views keep their layout defaults, and each new type runs this pass again.
        val type = live(0, (vmVariable as InfoDialogVM?)?.dialogType) ?: return
        imageIcon.setImageResource(type.iconRes)
        textTitle.setText(type.titleRes)
        textMessage.setText(type.messageRes)
        buttonClose.setText(type.buttonTextRes)
    }
}

/** fragment_info: the info cards. */
class FragmentInfoBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val recyclerInfoCards: RecyclerView = root as RecyclerView

    override fun bindViews() {
        val vm = vmVariable as InfoVM? ?: return
        // Every info card uses the same row layout.
        recyclerInfoCards.adapter = BoundListAdapter(vm.infoCards, vm) { R.layout.item_info }
    }
}

/** fragment_login_vratne_penize: e-mail and password (two-way, coloured by validity), login when valid. */
class FragmentLoginVratnePenizeBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 5) {
    val editEmail: EditText = root.requireViewById<EditText>(R.id.editEmail)
    val editPassword: EditText = root.requireViewById<EditText>(R.id.editPassword)
    val buttonLogin: Button = root.requireViewById<Button>(R.id.buttonLogin)
    val textForgottenPassword: TextView = root.requireViewById<TextView>(R.id.textForgottenPassword)
    /**
     * This is a getter, not a stored value. It reads vmVariable on every use, so listeners created
     * in init, before any view model exists, reach the view model bound later.
     */
    private val vm get() = vmVariable as LoginVratnePenizeVM?

    init {
        // Typed text goes into the LiveData, and that change reruns bindViews. There setText finds
        // the same text and leaves the field alone, so the round trip does not fire this watcher
        // again.
        watchText(editEmail) { vm?.emailLiveData }
        watchText(editPassword) { vm?.passwordLiveData }
        buttonLogin.setOnClickListener { vm?.submitLogin() }
        textForgottenPassword.setOnClickListener { Navigation.findNavController(it).navigate(R.id.resetPasswordFragment) }
    }

    override fun bindViews() {
        // Indexes 0 to 4 fill the 5 slots passed to the constructor. A null email or password
        // leaves the field as typed instead of emptying it.
        val vm = vm ?: return
        live(0, vm.emailLiveData)?.let { setText(editEmail, it) }
        live(1, vm.passwordLiveData)?.let { setText(editPassword, it) }
        // A null valid counts as false, so the button starts disabled.
        buttonLogin.isEnabled = live(2, vm.valid) == true
        // The colour LiveData holds a colour resource id, which is turned into a colour here.
        live(3, vm.emailColorAccentedLiveData)?.let { editEmail.setTextColor(ContextCompat.getColor(root.context, it)) }
        live(4, vm.passwordColorAccentedLiveData)?.let { editPassword.setTextColor(ContextCompat.getColor(root.context, it)) }
    }
}

/** fragment_registration_vratne_penize: the registration form; register when valid. */
class FragmentRegistrationVratnePenizeBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 10) {
    val editEmail: EditText = root.requireViewById<EditText>(R.id.editEmail)
    val editPassword: EditText = root.requireViewById<EditText>(R.id.editPassword)
    val editPasswordRepeat: EditText = root.requireViewById<EditText>(R.id.editPasswordRepeat)
    val checkBusinessAgreement: CheckBox = root.requireViewById<CheckBox>(R.id.checkBusinessAgreement)
    val checkPersonalData: CheckBox = root.requireViewById<CheckBox>(R.id.checkPersonalData)
    val textBusinessAgreement: TextView = root.requireViewById<TextView>(R.id.textBusinessAgreement)
    val textGdpr: TextView = root.requireViewById<TextView>(R.id.textGdpr)
    val buttonRegister: Button = root.requireViewById<Button>(R.id.buttonRegister)
    private val vm get() = vmVariable as RegistrationVM?

    init {
        watchText(editEmail) { vm?.emailLiveData }
        watchText(editPassword) { vm?.passwordLiveData }
        watchText(editPasswordRepeat) { vm?.passwordRepeatLiveData }
        // Check boxes work both ways as well. Writing back the same isChecked state in bindViews
        // does not fire the change listener again.
        watchChecked(checkBusinessAgreement) { vm?.businessAgreementCheckedLiveData }
        watchChecked(checkPersonalData) { vm?.personalDataCheckedLiveData }
        textBusinessAgreement.setOnClickListener { vm?.openBusinessAgreement() }
        textGdpr.setOnClickListener { vm?.openGdprPage() }
        // Registration runs as a coroutine in the view model's scope, which is cancelled only when
        // the view model is cleared.
        buttonRegister.setOnClickListener { vm?.let { vm -> vm.viewModelScope.launch { performRegistration(vm) } } }
    }

    /**
     * Indexes 0 to 9 fill the 10 slots passed to the constructor.
     */
    override fun bindViews() {
        val vm = vm ?: return
        live(0, vm.emailLiveData)?.let { setText(editEmail, it) }
        live(1, vm.passwordLiveData)?.let { setText(editPassword, it) }
        live(2, vm.passwordRepeatLiveData)?.let { setText(editPasswordRepeat, it) }
        // A null checked state shows as unchecked.
        checkBusinessAgreement.isChecked = live(3, vm.businessAgreementCheckedLiveData) == true
        checkPersonalData.isChecked = live(4, vm.personalDataCheckedLiveData) == true
        buttonRegister.isEnabled = live(5, vm.valid) == true
        live(6, vm.emailColorAccentedLiveData)?.let { editEmail.setTextColor(ContextCompat.getColor(root.context, it)) }
        live(7, vm.passwordColorAccentedLiveData)?.let { editPassword.setTextColor(ContextCompat.getColor(root.context, it)) }
        live(8, vm.repeatedPasswordColorAccentedLiveData)?.let { editPasswordRepeat.setTextColor(ContextCompat.getColor(root.context, it)) }
        // Only the underline bit changes, so other paint flags stay as they are. When true, the
        // flag is OR-ed in; when false, it is masked out with its inverse.
        val underline = live(9, vm.showSwitchLinkUnderLine) == true
        listOf(textBusinessAgreement, textGdpr).forEach {
            it.paintFlags = if (underline) it.paintFlags or Paint.UNDERLINE_TEXT_FLAG else it.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }
}

/** fragment_request_cashback: the approved amount and the bank account (two-way); ask when valid. */
class FragmentRequestCashbackBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 4) {
    val textApproved: TextView = root.requireViewById<TextView>(R.id.textApproved)
    val editAccountNumber: EditText = root.requireViewById<EditText>(R.id.editAccountNumber)
    val editBankNumber: EditText = root.requireViewById<EditText>(R.id.editBankNumber)
    val buttonRequestCashback: Button = root.requireViewById<Button>(R.id.buttonRequestCashback)
    private val vm get() = vmVariable as RequestCashBackVM?

    init {
        watchText(editAccountNumber) { vm?.accountNumberLiveData }
        watchText(editBankNumber) { vm?.bankNumberLiveData }
        buttonRequestCashback.setOnClickListener { vm?.onRequestCashBackClicked() }
    }

    /**
     * Indexes 0 to 3 fill the 4 declared slots. The approved amount goes one way only: a null
     * value empties the label, while the edit fields keep their text.
     */
    override fun bindViews() {
        val vm = vm ?: return
        setText(textApproved, live(0, vm.approvedLiveData))
        live(1, vm.accountNumberLiveData)?.let { setText(editAccountNumber, it) }
        live(2, vm.bankNumberLiveData)?.let { setText(editBankNumber, it) }
        buttonRequestCashback.isEnabled = live(3, vm.valid) == true
    }
}

/** fragment_reset_password_vratne_penize: the e-mail (two-way, coloured); send when valid. */
class FragmentResetPasswordVratnePenizeBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 3) {
    val editEmail: EditText = root.requireViewById<EditText>(R.id.editEmail)
    val buttonResetPassword: Button = root.requireViewById<Button>(R.id.buttonResetPassword)
    private val vm get() = vmVariable as ResetPasswordVratnePenizeVM?

    init {
        watchText(editEmail) { vm?.emailLiveData }
        // The reset request runs in the view model's scope, so it keeps going after the view goes
        // away until the view model is cleared.
        buttonResetPassword.setOnClickListener { vm?.let { vm -> vm.viewModelScope.launch { performResetPassword(vm) } } }
    }

    override fun bindViews() {
        val vm = vm ?: return
        live(0, vm.emailLiveData)?.let { setText(editEmail, it) }
        // The button follows isEmailCorrectLiveData. Indexes 0 to 2 fill the constructor's 3
        // slots.
        buttonResetPassword.isEnabled = live(1, vm.isEmailCorrectLiveData) == true
        live(2, vm.emailColorAccentedLiveData)?.let { editEmail.setTextColor(ContextCompat.getColor(root.context, it)) }
    }
}

/** fragment_transaction_history: the transactions. */
class FragmentTransactionHistoryBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val recyclerTransactions: RecyclerView = root as RecyclerView

    override fun bindViews() {
        val vm = vmVariable as TransactionHistoryVM? ?: return
        // With no LiveData slots, the adapter is replaced only when a variable is set.
        recyclerTransactions.adapter = BoundListAdapter(vm.transactionHistory, vm) { R.layout.item_transaction }
    }
}
