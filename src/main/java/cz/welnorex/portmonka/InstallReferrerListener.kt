/*
 * Reacts to the end of setup of the Play install referrer connection. On success it reads the
 * referrer string and imports a pass when that string is an https URI. It then closes the
 * connection and records the referrer as handled.
 */
package cz.welnorex.portmonka

import android.net.Uri
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import timber.log.Timber

class InstallReferrerListener(private val mainActivity: MainActivity,
                              private val referrerClient: InstallReferrerClient) :
    InstallReferrerStateListener {


    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Other response codes end the connection without reporting the check.
        when (responseCode) {
            InstallReferrerResponse.OK -> try {
                val uri = referrerClient.installReferrer.installReferrer

                try {
                    with(Uri.parse(uri)) {
                        // Only an https scheme triggers the import; any other scheme, or none, is
                        // skipped, but the referrer is still marked handled below.
                        if (this.scheme == "https") mainActivity.viewModel.importPkPass(this, true)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }

                referrerClient.endConnection()
                mainActivity.viewModel.markReferrerHandled()
            } catch (e: RemoteException) {
                // A RemoteException from reading the referrer closes the connection without
                // marking the referrer handled.
                Timber.d(e.message ?: "")
                referrerClient.endConnection()
            }
            else -> {
                referrerClient.endConnection()
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
