package com.calbedex.android_sdk.repository.exceptions

/**
 * A request of the stories SDK could not reach its host.
 */
class NoInternetConnectionException(cause: Throwable) : Exception(cause)
