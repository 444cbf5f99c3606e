/*
 * Records the chosen login type through the repository's savePasswordHash call.
 */
package cz.welnorex.portmonka.login.router

private suspend fun AccountRouterVM.saveLoginType(loginType: String) {
    userRepo.savePasswordHash(loginType)
}
