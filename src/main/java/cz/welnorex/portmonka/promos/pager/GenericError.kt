package cz.welnorex.portmonka.promos.pager

import app.analytics.ArchEvent

/**
 * The older promotion pager's event: its promotion could not be loaded.
 */
class GenericError : ArchEvent
