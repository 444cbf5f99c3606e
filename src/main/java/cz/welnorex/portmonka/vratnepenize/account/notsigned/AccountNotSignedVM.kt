/*
 * Declares a view model for the not-signed-in screen that holds no state.
 */
package cz.welnorex.portmonka.vratnepenize.account.notsigned

import cz.welnorex.portmonka.vratnepenize.core.BaseVM

class AccountNotSignedVM : BaseVM()
