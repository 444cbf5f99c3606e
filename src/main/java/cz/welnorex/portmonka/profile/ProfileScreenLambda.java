/*
 * Restarts ProfileScreenKt.ProfileScreen, the largest of the profile composables. Its arguments
 * are a name, a Gender, contact and address strings, a nullable birth date, a note, an editing
 * flag, one-argument change callbacks for each editable field, save, delete and cancel callbacks,
 * a modifier and a ScrollState. The constructor captures these values together with four ints from
 * the original call. invoke ignores the integer Compose supplies and rebuilds three changed-flag
 * ints, forcing recomposition through the first. It forwards every value in constructor order,
 * then the Composer and the four ints. The same ScrollState object is passed on every restart, so
 * the scroll position carries over between re-runs.
 */
package cz.welnorex.portmonka.profile;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.data.user.Gender;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenLambda implements Function2 {
    public final String $street;
    public final Long $birthDate;
    public final String $zip;
    public final Gender $user;
    public final Function1 $onNameChange;
    public final String $city;
    /**
     * The editing flag is forwarded as captured; ProfileScreen decides how it changes the layout.
     */
    public final boolean $isEditing;
    public final Function0 $onCancel;
    public final String $phone;
    public final String $name;
    public final Modifier.Companion $modifier;
    public final String $email;
    public final Function1 $onEmailChange;
    public final Function1 $onPhoneChange;
    public final String $note;
    /**
     * This is the caller's ScrollState instance, kept by reference and not recreated for each
     * re-run.
     */
    public final ScrollState $scrollState;
    public final String $country;
    public final Function0 $onSave;
    public final Function0 $onDelete;
    public final Function1 $onBirthDateChange;
    public final Function1 $onCountryChange;
    public final Function1 $onStreetChange;
    public final Function1 $onCityChange;
    public final Function1 $onZipChange;
    /**
     * First changed-flag int from the original call. It is the only one that receives the force
     * bit on restart.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    /**
     * Unlike the other three ints, this fourth int is never passed through updateChangedFlags.
     * invoke forwards it as stored in the last argument position, where the sibling restart
     * lambdas pass a literal 0.
     */
    public final int $$changed3;

    /**
     * The constructor order is the order ProfileScreen expects, and it differs from the field
     * declaration order. Many parameters share a type (eleven one-argument callbacks, three
     * no-argument callbacks and nine strings), so a misplaced one still compiles but binds the
     * wrong field.
     */
    public ProfileScreenLambda(final String name, final Gender user, final String email, final String phone, final Long birthDate, final String street, final String city, final String zip, final String country, final String note, final boolean isEditing, final Function1 onNameChange, final Function1 onEmailChange, final Function1 onPhoneChange, final Function0 onSave, final Function1 onBirthDateChange, final Function1 onStreetChange, final Function0 onDelete, final Function1 onCityChange, final Function1 onZipChange, final Function1 onCountryChange, final Function0 onCancel, final Modifier.Companion modifier, final ScrollState scrollState, final int i, final int i2, final int i3, final int i4) {
        this.$name = name;
        this.$user = user;
        this.$email = email;
        this.$phone = phone;
        this.$birthDate = birthDate;
        this.$street = street;
        this.$city = city;
        this.$zip = zip;
        this.$country = country;
        this.$note = note;
        this.$isEditing = isEditing;
        this.$onNameChange = onNameChange;
        this.$onEmailChange = onEmailChange;
        this.$onPhoneChange = onPhoneChange;
        this.$onSave = onSave;
        this.$onBirthDateChange = onBirthDateChange;
        this.$onStreetChange = onStreetChange;
        this.$onDelete = onDelete;
        this.$onCityChange = onCityChange;
        this.$onZipChange = onZipChange;
        this.$onCountryChange = onCountryChange;
        this.$onCancel = onCancel;
        this.$modifier = modifier;
        this.$scrollState = scrollState;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$changed2 = i3;
        this.$$changed3 = i4;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // ORing with 1 sets the force bit in the first flag int only. The second and third ints
        // are rebuilt below without it.
        final int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
        final String $name = this.$name;
        final Gender $user = this.$user;
        final String $email = this.$email;
        final String $phone = this.$phone;
        final Long $birthDate = this.$birthDate;
        final String $street = this.$street;
        final String $city = this.$city;
        final String $zip = this.$zip;
        final String $country = this.$country;
        final String $note = this.$note;
        final boolean $isEditing = this.$isEditing;
        final Function1 $onNameChange = this.$onNameChange;
        final Function1 $onEmailChange = this.$onEmailChange;
        final Function1 $onPhoneChange = this.$onPhoneChange;
        final Function0 $onSave = this.$onSave;
        final Function1 $onBirthDateChange = this.$onBirthDateChange;
        final Function1 $onStreetChange = this.$onStreetChange;
        final Function0 $onDelete = this.$onDelete;
        final Function1 $onCityChange = this.$onCityChange;
        final Function1 $onZipChange = this.$onZipChange;
        final Function1 $onCountryChange = this.$onCountryChange;
        final Function0 $onCancel = this.$onCancel;
        final Modifier.Companion $modifier = this.$modifier;
        final ScrollState $scrollState = this.$scrollState;
        // The local named $$changed2 holds the fourth captured int, not the third. The third is
        // already in updateChangedFlags2, so the names here do not line up with the fields.
        final int $$changed2 = this.$$changed3;
        // The argument order is the captured values, then the Composer, then the three rebuilt
        // flag ints, then the untouched fourth int.
        ProfileScreenKt.ProfileScreen($name, $user, $email, $phone, $birthDate, $street, $city, $zip, $country, $note, $isEditing, $onNameChange, $onEmailChange, $onPhoneChange, $onSave, $onBirthDateChange, $onStreetChange, $onDelete, $onCityChange, $onZipChange, $onCountryChange, $onCancel, $modifier, $scrollState, composer, $$changed, updateChangedFlags, updateChangedFlags2, $$changed2);
        return Unit.INSTANCE;
    }
}
