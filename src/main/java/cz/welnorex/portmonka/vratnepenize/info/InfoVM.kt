/*
 * Holds the info cards shown on the home screen and reacts to card taps. A page change is posted
 * on the event passed in, so whoever observes it can switch the home pager.
 */
package cz.welnorex.portmonka.vratnepenize.info

import android.util.Log

import androidx.databinding.ObservableArrayList

import cz.welnorex.portmonka.vratnepenize.core.BaseVM

import app.analytics.SingleLiveEvent

import infocards.InfoCardItem

class InfoVM(private val changeAdapterScreenEvent: SingleLiveEvent<HomeScreenPage>) : BaseVM() {

    /**
     * Only the first card starts selected; all four are listed in display order.
     */
    val infoCards: ObservableArrayList<InfoCardItem> = ObservableArrayList<InfoCardItem>().apply {
        addAll(
            listOf(
                InfoCardItem(InfoCard.SELECT_STORE, true),
                InfoCardItem(InfoCard.CLICK_AND_BUY, false),
                InfoCardItem(InfoCard.CASHBACK, false),
                InfoCardItem(InfoCard.BANK, false)
            )
        )
    }

    fun onInfoCardClicked(info: InfoCardItem) {
        // Taps on unselected cards do nothing; a selected SELECT_STORE card requests the STORES
        // page, and the other cards only log.
        if (info.selected) {
            when (info.card) {
                InfoCard.SELECT_STORE -> changeAdapterScreenEvent.postValue(HomeScreenPage.STORES)
                InfoCard.CLICK_AND_BUY -> Log.d("info", "click on click and buy")
                InfoCard.CASHBACK -> Log.d("info", "click on cashback")
                InfoCard.BANK -> Log.d("info", "click on bank")
            }
        }
    }
}
