/*
 * Signs the user in through the user repository with the account that Google sign-in returned.
 */
package cz.welnorex.portmonka.login.router

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

private suspend fun AccountRouterVM.processGoogleLogin(result: GoogleSignInAccount) =
    userRepo.signInWithGoogle(result)
