// Stand-in for io.branch.referral.BranchLogger (Branch SDK io.branch.sdk.android:library, which no registry here
// serves): the log levels Branch.enableLogging takes.
package io.branch.referral

object BranchLogger {
    enum class BranchLogLevel { ERROR, WARN, INFO, DEBUG, VERBOSE }
}
