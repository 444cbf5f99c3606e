// Stand-in for io.branch.referral.BranchError (Branch SDK, which no registry here serves): the error a session or
// link request hands its callback instead of a result.
package io.branch.referral

class BranchError(val message: String, val errorCode: Int) {
    override fun toString(): String = message
}
