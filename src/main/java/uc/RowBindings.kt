/*
 * Hand-written bindings for list rows built on ViewModelBinding. Each one finds its views in the
 * constructor, then in bindViews casts the "item" variable to its row type and fills the views.
 * Tappable rows set a click listener once in init, which reads the current item and view model at
 * click time. Every row passes 0 LiveData slots, so a row redraws only when its variables are set
 * again.
 */
package uc

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import com.google.android.material.card.MaterialCardView
import cz.welnorex.portmonka.vratnepenize.R
import cz.welnorex.portmonka.vratnepenize.account.signed.AccountCardActionItem
import cz.welnorex.portmonka.vratnepenize.account.signed.AccountSignedVM
import cz.welnorex.portmonka.vratnepenize.info.InfoVM
import infocards.InfoCardItem
import nc.AccountBalanceItem
import nc.AccountInfoItem
import nc.AccountRecommendationItem
import oc.TransactionListItem
import stores.HeaderItem
import java.text.DateFormat

/** item_account_action_card: an AccountCardActionItem; a tap runs it. */
class ItemAccountActionCardBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    /**
     * requireViewById throws when the layout has no view with that id, so a mismatched layout
     * fails as soon as the binding is built.
     */
    val imageIcon: ImageView = root.requireViewById<ImageView>(R.id.imageIcon)
    val textAction: TextView = root.requireViewById<TextView>(R.id.textAction)

    init {
        // The item is read when the tap happens, not when the listener is set, so a recycled row
        // acts on the item it shows now. With no item bound, the tap does nothing.
        root.setOnClickListener {
            val action = itemVariable as AccountCardActionItem? ?: return@setOnClickListener
            (vmVariable as AccountSignedVM?)?.onActionClick(action)
        }
    }

    override fun bindViews() {
        // Until an item is bound, the views keep whatever they showed before.
        val item = itemVariable as AccountCardActionItem? ?: return
        imageIcon.setImageResource(item.iconRes)
        textAction.setText(item.textRes)
    }
}

/** item_account_card: the member number. */
class ItemAccountCardBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val textMemberId: TextView = root.requireViewById<TextView>(R.id.textMemberId)

    override fun bindViews() {
        // A null item or null member id reaches setText as null, which empties the view.
        setText(textMemberId, (itemVariable as AccountBalanceItem?)?.memberId)
    }
}

/** item_account_cashback_state: approved, waiting and paid-out amounts. */
class ItemAccountCashbackStateBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val textApproved: TextView = root.requireViewById<TextView>(R.id.textApproved)
    val textWaiting: TextView = root.requireViewById<TextView>(R.id.textWaiting)
    val textWithdrawn: TextView = root.requireViewById<TextView>(R.id.textWithdrawn)

    override fun bindViews() {
        val item = itemVariable as AccountInfoItem? ?: return
        setText(textApproved, item.cashbackType)
        setText(textWaiting, item.creditLabel)
        setText(textWithdrawn, item.bankBranch)
    }
}

/** item_account_request_cashback: the payout button. */
class ItemAccountRequestCashbackBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    /**
     * The layout's root is the button itself, and the cast throws if the root is any other kind of
     * view.
     */
    val buttonRequestCashback: Button = root as Button

    init {
        buttonRequestCashback.setOnClickListener { (vmVariable as AccountSignedVM?)?.onRequestCashback() }
    }

    override fun bindViews() {
        // Both a missing item and a null enabled value leave the button disabled.
        buttonRequestCashback.isEnabled = (itemVariable as AccountRecommendationItem?)?.enabled == true
    }
}

/** item_info: an info card in its colours; a tap goes to InfoVM. */
class ItemInfoBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val cardInfo: MaterialCardView = root as MaterialCardView
    val imageIcon: ImageView = root.requireViewById<ImageView>(R.id.imageIcon)
    val textInfo: TextView = root.requireViewById<TextView>(R.id.textInfo)

    init {
        root.setOnClickListener {
            val item = itemVariable as InfoCardItem? ?: return@setOnClickListener
            (vmVariable as InfoVM?)?.onInfoCardClicked(item)
        }
    }

    override fun bindViews() {
        // The card holds resource ids for its colours, and each one is resolved here against the
        // row's context.
        val card = (itemVariable as InfoCardItem?)?.card ?: return
        val context = root.context
        cardInfo.setCardBackgroundColor(ContextCompat.getColor(context, card.surfaceColorRes))
        imageIcon.setImageResource(card.icon)
        // The tint replaces the icon's own colours with the card's single icon colour.
        imageIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, card.iconColorRes))
        textInfo.setText(card.textRes)
        textInfo.setTextColor(ContextCompat.getColor(context, card.textColorRes))
    }
}

/** item_store_header: a section title. */
class ItemStoreHeaderBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val textHeader: TextView = root as TextView

    /**
     * With no HeaderItem bound, the previous title stays.
     */
    override fun bindViews() {
        (itemVariable as HeaderItem?)?.let { textHeader.setText(it.textRes) }
    }
}

/** item_transaction: date, type, amount and state of a transaction. */
class ItemTransactionBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 0) {
    val textDate: TextView = root.requireViewById<TextView>(R.id.textDate)
    val textType: TextView = root.requireViewById<TextView>(R.id.textType)
    val textAmount: TextView = root.requireViewById<TextView>(R.id.textAmount)
    val textStatus: TextView = root.requireViewById<TextView>(R.id.textStatus)

    override fun bindViews() {
        val item = itemVariable as TransactionListItem? ?: return
        val context = root.context
        // Uses the medium date style of the device's default locale. A null date empties the view.
        setText(textDate, item.date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) })
        // Type and state are string resource ids that may be null, and a null one empties its
        // view.
        setText(textType, item.typeRes?.let(context::getString))
        setText(textAmount, item.amount)
        setText(textStatus, item.statusRes?.let(context::getString))
    }
}
