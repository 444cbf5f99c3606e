/*
 * Restarts ProfileScreenKt.BasicInfo with a captured Gender, the name, email, street and city
 * strings, a nullable Long birth date, five one-argument change callbacks, a save callback and a
 * modifier. invoke ignores the integer Compose passes. It rebuilds two changed-flag ints and
 * forwards every value in constructor order, followed by the Composer, both flag ints and a final
 * 0.
 */
package cz.welnorex.portmonka.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.data.user.Gender;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileFormLambda implements Function2 {
    public final String $street;
    /**
     * The birth date is a boxed Long and can be null, so it is kept nullable instead of being
     * unboxed to a long.
     */
    public final Long $birthDate;
    public final Gender $user;
    public final Function1 $onNameChange;
    public final String $city;
    public final Function0 $onSave;
    public final String $name;
    public final Modifier.Companion $modifier;
    public final String $email;
    public final Function1 $onEmailChange;
    public final Function1 $onBirthDateChange;
    public final Function1 $onStreetChange;
    public final Function1 $onCityChange;
    /**
     * The first flag int carries the original call's changed bits for the leading parameters. It
     * is the only one of the two that has the force bit set on restart.
     */
    public final int $$changed;
    /**
     * Second changed-flag int from the original call. It covers the parameters beyond those
     * described by the first int.
     */
    public final int $$changed1;

    /**
     * The constructor order differs from the field declaration order. invoke follows the
     * constructor order, which is the order BasicInfo expects, so new parameters belong in that
     * sequence.
     */
    public ProfileFormLambda(final Gender user, final String name, final String email, final Long birthDate, final String street, final String city, final Function1 onNameChange, final Function1 onEmailChange, final Function1 onBirthDateChange, final Function0 onSave, final Function1 onStreetChange, final Function1 onCityChange, final Modifier.Companion modifier, final int i, final int i2) {
        this.$user = user;
        this.$name = name;
        this.$email = email;
        this.$birthDate = birthDate;
        this.$street = street;
        this.$city = city;
        this.$onNameChange = onNameChange;
        this.$onEmailChange = onEmailChange;
        this.$onBirthDateChange = onBirthDateChange;
        this.$onSave = onSave;
        this.$onStreetChange = onStreetChange;
        this.$onCityChange = onCityChange;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Only the first flag int is ORed with 1, because the force bit is kept solely in the
        // first int. The second goes through updateChangedFlags without it.
        final int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        final Gender $user = this.$user;
        final String $name = this.$name;
        final String $email = this.$email;
        final Long $birthDate = this.$birthDate;
        final String $street = this.$street;
        final String $city = this.$city;
        final Function1 $onNameChange = this.$onNameChange;
        final Function1 $onEmailChange = this.$onEmailChange;
        final Function1 $onBirthDateChange = this.$onBirthDateChange;
        final Function0 $onSave = this.$onSave;
        final Function1 $onStreetChange = this.$onStreetChange;
        final Function1 $onCityChange = this.$onCityChange;
        final Modifier.Companion $modifier = this.$modifier;
        // Both rebuilt flag ints are passed in order, after the Composer and before the trailing
        // 0.
        ProfileScreenKt.BasicInfo($user, $name, $email, $birthDate, $street, $city, $onNameChange, $onEmailChange, $onBirthDateChange, $onSave, $onStreetChange, $onCityChange, $modifier, composer, $$changed, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
