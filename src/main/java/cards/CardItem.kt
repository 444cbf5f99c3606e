package cards

/** A row of the older membership list (MembershipListVM): a section title or a loyalty programme. */
sealed interface CardItem

/** A section's title. */
data class TitleItem(val title: String) : CardItem

/** A loyalty programme of the list: its id and name. */
data class Card(val id: Long, val title: String) : CardItem
