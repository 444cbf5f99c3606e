/*
 * Shows the social login buttons and starts Facebook or Google sign-in, sending each outcome to a
 * success or failure callback. SocialLoginSection only reports which LoginType was tapped and
 * leaves starting the login to the caller. For Google, registerGoogleSignInLauncher must run
 * during composition to produce the launcher that startSocialLogin needs, and the signed-in
 * account comes back later through that launcher's onResult. For Facebook, startSocialLogin
 * registers a FacebookCallback that forwards outcomes to LoginCallbacks. Before each new login,
 * the previous session for that network is signed out.
 */
package cz.welnorex.portmonka.login.social

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import cz.welnorex.portmonka.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import cz.welnorex.portmonka.data.user.LoginType
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import theme.AppTheme
import theme.Dimensions

/**
 * Stateless: each button only hands its LoginType to onLoginClicked, so no login starts from here.
 */
@Composable
fun SocialLoginSection(
    onLoginClicked: (LoginType) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.uiColors.primaryContainer,
                shape = RoundedCornerShape(Dimensions.defaultContainerCornerRadius)
            )
            .padding(Dimensions.normal100),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        PortmonkaButton(
            label = stringResource(R.string.auth_login_with_facebook_button),
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_facebook,
            onClick = {
                onLoginClicked(LoginType.FACEBOOK)
            }
        )
        Spacer(modifier = Modifier.height(Dimensions.small150))
        PortmonkaButton(
            label = stringResource(R.string.auth_login_with_google_button),
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_google,
            onClick = {
                onLoginClicked(LoginType.GOOGLE)
            }
        )
    }
}

/**
 * It returns a value, so the lowercase name is kept and the lint warning is suppressed.
 * rememberLauncherForActivityResult keeps one launcher across recompositions, so call this
 * unconditionally in composition and pass the result into startSocialLogin.
 */
@SuppressLint("ComposableNaming")
@Composable
fun registerGoogleSignInLauncher(
    onGoogleLoginSuccessful: (GoogleSignInAccount) -> Unit,
    onGoogleLoginFailed: () -> Unit
): ManagedActivityResultLauncher<Intent, ActivityResult> {
    return rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            when (result.resultCode) {
                // RESULT_OK alone is not enough, because getResult throws ApiException when the
                // returned sign-in task failed, and that becomes a failure. Any other result code,
                // such as a cancelled picker, fails directly.
                Activity.RESULT_OK -> try {
                    // The signed-in account (with its id token) that the sign-in activity returned
                    onGoogleLoginSuccessful(
                        GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
                    )
                } catch (e: ApiException) {
                    onGoogleLoginFailed()
                }
                else -> onGoogleLoginFailed()
            }
        }
    )
}

fun startSocialLogin(
    network: SocialNetwork,
    activity: ComponentActivity,
    googleSignInLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onFacebookLoginSuccessful: (LoginResult) -> Unit,
    onFacebookLoginFailed: () -> Unit
) {
    when (network) {
        SocialNetwork.FACEBOOK -> {
            // Drop any previous Facebook session before a new login
            LoginManager.getInstance().logOut()
            // Lazy, so the CallbackManager is created and the callback registered only when
            // logInWithReadPermissions reads it below. Every call builds a fresh manager and a
            // fresh registration.
            val callbackManager by lazy {
                val callbacks = LoginCallbacks(
                    onLoginSuccessful = onFacebookLoginSuccessful,
                    onLoginFailed = onFacebookLoginFailed
                )
                CallbackManager.Factory.create().also { manager ->
                    LoginManager.getInstance().registerCallback(
                        manager,
                        object : FacebookCallback<LoginResult> {
                            // The anonymous FacebookCallback only delegates each outcome to
                            // LoginCallbacks, so all failure handling lives in one place.
                            override fun onCancel() = callbacks.onCancel()
                            override fun onError(error: FacebookException) = callbacks.onError(error)
                            override fun onSuccess(result: LoginResult) = callbacks.onSuccess(result)
                        }
                    )
                }
            }
            val permissions = listOf("email, public_profile")
            LoginManager.getInstance().logInWithReadPermissions(
                activity,
                callbackManager,
                permissions
            )
        }

        SocialNetwork.GOOGLE -> {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestId()
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .build()
            // The client is built for this call only, with the email, profile, id and id-token
            // options above.
            val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
            // Clear the previous Google session before launching the sign-in intent
            mGoogleSignInClient.signOut().addOnCompleteListener {
                // Launches only once signOut completes, whether or not it succeeded, so sign-in
                // never starts while the old session is still being cleared. The account arrives
                // in the launcher's onResult, not here.
                googleSignInLauncher.launch(mGoogleSignInClient.signInIntent)
            }
        }

        // Starts no login and invokes no callback, so the caller receives neither success nor
        // failure for this network.
        SocialNetwork.UNKNOWN -> {
        }
    }
}
