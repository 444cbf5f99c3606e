/*
 * Enumerates two genders, each carrying the string that profile records store.
 */
package cz.welnorex.portmonka.data.user

enum class Gender(val value: String) {
    MALE("male"),
    FEMALE("female");

    companion object
}
