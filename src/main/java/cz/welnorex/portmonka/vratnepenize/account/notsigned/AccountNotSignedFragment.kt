/*
 * Binds the not-signed-in account layout to AccountNotSignedVM through BaseFragment and adds no
 * behavior beyond an empty companion object.
 */
package cz.welnorex.portmonka.vratnepenize.account.notsigned

import hc.LayoutIds
import cz.welnorex.portmonka.core.BaseFragment
import uc.FragmentAccountNotSignedBinding as AccountNotSignedBinding

class AccountNotSignedFragment : BaseFragment<AccountNotSignedBinding, AccountNotSignedVM>(LayoutIds.fragment_account_not_signed, AccountNotSignedVM::class) {
    companion object
}
