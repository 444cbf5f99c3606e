package com.calbedex.android_sdk.repository.exceptions

/**
 * Reported by a stories load that found nothing to show; the strip ignores it.
 */
class EmptyFlowResultException : Exception()
