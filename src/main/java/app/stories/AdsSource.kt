package app.stories

/**
 * Ads loaded for a widget, as stories the viewer shows between the widget's own.
 */
class AdsSource(val ads: List<Story>?)
