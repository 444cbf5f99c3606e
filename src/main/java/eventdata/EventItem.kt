package eventdata

/** One event of EventRepository; its collectors react to its arrival, not to its content. */
class EventItem
