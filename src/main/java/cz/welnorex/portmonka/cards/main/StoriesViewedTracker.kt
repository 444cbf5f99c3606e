/*
 * Logs a single stories_viewed event through the given analytics logger on each call.
 */
package cz.welnorex.portmonka.cards.main

import analytics2.AnalyticsLogger

/**
 * Reports Stories Viewed
 */
fun StoriesViewedTracker(analyticsDelegate: AnalyticsLogger) {
    analyticsDelegate.logEventWithDefaults("stories_viewed")
}
