package com.calbedex.android_sdk.repository.exceptions

/**
 * Reported by a stories load when the widget has no further page: the strip keeps what it has.
 */
class EndOfPaginationException : Exception()
