package eventdata

import kotlinx.coroutines.flow.Flow

/** The app's events (a card added, for one) as a stream; EmptyCardsVM checks its cards on each. */
interface EventRepository {
    fun getEvents(): Flow<EventItem>
}
