/*
 * Stores one user's profile as a Room row tied to a user row, so deleting that user also deletes
 * the profile. The row is built either field by field or from a server profile response plus
 * options, and its editable fields turn back into an update request. Gender is kept as a plain
 * string that is set through the Gender values, and the anonymous check compares the type string.
 */
package cz.welnorex.portmonka.data.user

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.net.model.profile.Options
import cz.welnorex.portmonka.net.model.profile.UpdateProfileRequest
import cz.welnorex.portmonka.net.model.profile.UserProfileResponse
import org.threeten.bp.LocalDate

@Keep
@Entity(
    tableName = UserProfileEntity.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = UserEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("userId"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class UserProfileEntity(
    val userId: Long,
    val type: String,
    val hasPassword: Boolean,
    val registrationEmail: String?,
    var name: String? = null,
    var surname: String? = null,
    val photo: String? = null,
    var gender: String? = null,
    var birthDate: LocalDate? = null,
    var city: String? = null,
    var address: String? = null,
    var zip: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var country: Country? = null,
    val userApiId: Long? = null,
    @Embedded(prefix = "legacy_") val legacyUserEntity: LegacyUserEntity? = null
) {
    // Zero marks an unsaved row, and with autoGenerate Room assigns the key on insert.
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    // Copies profile fields in declared order. Country comes from options and stays null when
    // options is null, and the legacy entity is left null.
    constructor(
        profile: UserProfileResponse,
        userId: Long,
        hasPassword: Boolean,
        type: String,
        registrationEmail: String?,
        options: Options?,
        userApiId: Long
    ) : this(
        userId,
        type,
        hasPassword,
        registrationEmail,
        profile.name,
        profile.surname,
        profile.photo,
        profile.gender,
        profile.birthDate,
        profile.city,
        profile.address,
        profile.zip,
        profile.phone,
        profile.email,
        options?.country,
        userApiId
    )

    val isAnonymous get() = type == ANONYMOUS_TYPE

    val isFemale get() = gender == Gender.FEMALE.value

    fun setGenderFemale() {
        gender = Gender.FEMALE.value
    }

    fun setGenderMale() {
        gender = Gender.MALE.value
    }

    // Sends only the nine editable fields, leaving out type, photo, country and the ids.
    fun toUpdateRequest() = UpdateProfileRequest(
        name, surname, gender, birthDate, city, address, zip, phone, email
    )

    companion object {
        const val TABLE_NAME = "user_profile_entity"

        private const val ANONYMOUS_TYPE = "anonymous"
    }
}
