/*
 * Declares the user account calls: login, logout and registration; reading, updating and deleting
 * the account; uploading and removing the profile photo; password reset and change; options;
 * social accounts; tutorial completion; pulling anonymous data; and card sort order. Every method
 * except loginCall suspends and returns Response, which fits safeApiCall. Paths starting with /
 * resolve from the host root, while oauth/token and api/register resolve relative to the base
 * URL's path.
 */
package cz.welnorex.portmonka.net.client

import cz.welnorex.portmonka.net.model.login.LoginRequest
import cz.welnorex.portmonka.net.model.login.LoginResponse
import cz.welnorex.portmonka.net.model.profile.AccountResponse
import cz.welnorex.portmonka.net.model.profile.AddSocialAccountRequest
import cz.welnorex.portmonka.net.model.profile.OptionsResponse
import cz.welnorex.portmonka.net.model.profile.UpdateProfileRequest
import cz.welnorex.portmonka.net.model.user.ChangeOptionsRequest
import cz.welnorex.portmonka.net.model.user.ChangePasswordRequest
import cz.welnorex.portmonka.net.model.user.PullAnonymousResponse
import cz.welnorex.portmonka.net.model.user.RegisterRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface UserApi {
    /**
     * Posts to the same relative oauth/token path, with the same parameters, as AuthClient.login.
     */
    @POST("oauth/token")
    suspend fun login(
        @Header("Device-Uuid") deviceUUID: String,
        @Body loginRequest: LoginRequest
    ): Response<LoginResponse>

    /**
     * Same request as login, but returned as a Call that the caller must execute or enqueue
     * itself.
     */
    @POST("oauth/token")
    fun loginCall(
        @Header("Device-Uuid") deviceUUID: String,
        @Body loginRequest: LoginRequest
    ): Call<LoginResponse>

    /**
     * The fixed Logout header is added to every request made through this method, and
     * deleteProfilePhoto carries the same header.
     */
    @Headers("Logout: attempted")
    @POST("/api/user/logout")
    suspend fun logout(): Response<Unit>

    @POST("api/register")
    suspend fun register(@Body registerRequest: RegisterRequest): Response<Unit>

    @GET("/api/user/account")
    suspend fun getAccount( @Header("Content-Hash") hash: String?): Response<AccountResponse>

    @POST("/api/user/profile")
    suspend fun updateProfile(@Body updateProfileRequest: UpdateProfileRequest): Response<Unit>

    @DELETE("/api/user/account")
    suspend fun deleteAccount(): Response<Unit>


    @Multipart
    @POST("/api/user/profile/photo")
    suspend fun uploadProfilePhoto(
        @Part("description") description: RequestBody,
        @Part file: MultipartBody.Part
    ): Response<Unit>

    /**
     * The email travels as a query parameter on a POST with no body.
     */
    @POST("/api/user/password-forgot")
    suspend fun requestPasswordReset(@Query("email") email: String): Response<Unit>

    @POST("/api/user/options")
    suspend fun changeOptions(@Body optionsRequest: ChangeOptionsRequest): Response<OptionsResponse>

    @POST("/api/user/password-reset")
    suspend fun changePassword(@Body changePasswordRequest: ChangePasswordRequest): Response<Unit>

    @POST("/api/user/social-account")
    suspend fun addSocialAccount(@Body addSocialAccountRequest: AddSocialAccountRequest): Response<Unit>

    @DELETE("/api/user/social-account")
    suspend fun removeSocialAccount(@Query("provider") provider: String): Response<Unit>

    @DELETE("/api/user/profile/photo")
    @Headers("Logout: attempted")
    suspend fun deleteProfilePhoto(): Response<Unit>

    @POST("/api/user/tutorial")
    suspend fun finishTutorial(): Response<Unit>

    /**
     * Sends the device identifier as a Device-Uuid header with no body, the same header the login
     * calls use.
     */
    @POST("/api/user/pull-anonymous")
    suspend fun pullAnonymousData(@Header("Device-Uuid") deviceUUID: String): Response<PullAnonymousResponse>

    @POST("/api/user/card-sort")
    suspend fun updateCardSort(@Query("sort_type") sort: String): Response<Unit>
}
