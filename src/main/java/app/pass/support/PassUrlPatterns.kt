/*
 * Whole-string patterns for walletapp2 storage, pass section and single-pass links.
 */
package app.pass.support

val storageRegex = "^walletapp2://home/storage$".toRegex()
val sectionRegex = "^walletapp2://home/pass/section$".toRegex()
val passIdRegex = "^walletapp2://home/pass/([^/]+)$".toRegex()
