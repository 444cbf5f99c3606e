/*
 * Creates one process-wide SDK session, using the application context, only while no instance is
 * stored, then attaches a template repository built on that session's database.
 */
package cz.welnorex.portmonka.cards.main

import android.content.Context
import sdk.Environment
import sdk.SdkSession
import app.belvera.TemplateSyncer

// Sets up the story SDK session for the EU environment once
fun CalbedexInitEffect(context: Context) {
    if (SdkSession.instance == null) {
        val current = SdkSession.instance
        if (current != null && current.accountId == "STORIFYME_ACCOUNT_ID") {
            return
        }
        // Passing the application context means the stored session does not keep the caller's own
        // context alive.
        val sdkSession = SdkSession(context.applicationContext, Environment.EU)
        SdkSession.instance = sdkSession
        // The repository is set on the session already stored as the instance, so later readers of
        // SdkSession.instance see it.
        sdkSession.templatesRepository = TemplateSyncer(sdkSession.database)
    }
}
