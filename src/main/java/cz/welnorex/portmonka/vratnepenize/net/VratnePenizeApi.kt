/*
 * Retrofit declaration of the cash-back backend's account calls, plus the Moshi and Retrofit setup
 * they share. Each call returns a Response, so callers can inspect the HTTP status and read a
 * failed body with an adapter from the same moshi. Endpoint paths have no leading slash and are
 * resolved against the base URL passed to retrofit.
 */
package cz.welnorex.portmonka.vratnepenize.net

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cz.welnorex.portmonka.vratnepenize.adapters.ApiErrorTypeAdapter
import cz.welnorex.portmonka.vratnepenize.adapters.DateAdapter
import cz.welnorex.portmonka.vratnepenize.adapters.TransactionPaymentTypeAdapter
import cz.welnorex.portmonka.vratnepenize.adapters.TransactionStatusAdapter
import cz.welnorex.portmonka.vratnepenize.net.model.AccountBalanceResponse
import cz.welnorex.portmonka.vratnepenize.net.model.AccountInformationResponse
import cz.welnorex.portmonka.vratnepenize.net.model.LoginResponse
import cz.welnorex.portmonka.vratnepenize.net.model.RegistrationRequest
import cz.welnorex.portmonka.vratnepenize.net.model.RegistrationResponse
import cz.welnorex.portmonka.vratnepenize.net.model.RequestCashbackResponse
import cz.welnorex.portmonka.vratnepenize.net.model.ResetPasswordResponse
import cz.welnorex.portmonka.vratnepenize.net.model.TransactionItemResponse
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The cash-back backend ("Vratne penize"): accounts, balances, cash-back requests, transactions and
 * partner stores. Its base URL is the string resource vratne_penize_url.
 */
interface VratnePenizeApi {

    /**
     * Sends email and password as form fields, not as JSON.
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun login(@Field("email") email: String, @Field("password") password: String): Response<LoginResponse>

    /**
     * The Moshi converter serializes the request to JSON.
     */
    @POST("registration")
    suspend fun register(@Body request: RegistrationRequest): Response<RegistrationResponse>

    @FormUrlEncoded
    @POST("reset-password")
    suspend fun resetPassword(@Field("email") email: String): Response<ResetPasswordResponse>

    /**
     * userId fills the {userId} path segment; for example, 7 requests user/7.
     */
    @GET("user/{userId}")
    suspend fun getAccountInformation(@Path("userId") userId: Int): Response<AccountInformationResponse>

    @GET("user/{userId}/balance")
    suspend fun getAccountBalance(@Path("userId") userId: Int): Response<AccountBalanceResponse>

    /**
     * The transaction list comes back as a JSON array.
     */
    @GET("user/{userId}/transactions")
    suspend fun getTransactions(@Path("userId") userId: Int): Response<List<TransactionItemResponse>>

    /**
     * amount travels as a string form field beside bank_account.
     */
    @FormUrlEncoded
    @POST("user/{userId}/cashback")
    suspend fun requestCashback(
        @Path("userId") userId: Int,
        @Field("amount") amount: String,
        @Field("bank_account") bankAccount: String
    ): Response<RequestCashbackResponse>

    /**
     * KotlinJsonAdapterFactory is added last, so Moshi tries the explicit adapters before the
     * reflective one.
     */
    companion object {
        /**
         * Moshi with this backend's enum and date adapters.
         */
        val moshi: Moshi = Moshi.Builder()
            .add(ApiErrorTypeAdapter)
            .add(DateAdapter)
            .add(TransactionPaymentTypeAdapter)
            .add(TransactionStatusAdapter)
            .add(KotlinJsonAdapterFactory())
            .build()

        // Retrofit requires baseUrl to end with "/", or baseUrl throws IllegalArgumentException.
        // When no client is given, each call creates a new OkHttpClient.
        fun retrofit(baseUrl: String, client: OkHttpClient = OkHttpClient()): Retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
    }
}
