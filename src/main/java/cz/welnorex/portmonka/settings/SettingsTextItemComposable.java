/*
 * Repeats a call to SettingsScreenKt.UserSettings with a stored label, two flags, three callbacks
 * and a modifier. invoke casts its first argument to Composer, ignores the second, ORs 1 into the
 * stored mask, passes it through updateChangedFlags, and adds a trailing 0.
 */
package cz.welnorex.portmonka.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SettingsTextItemComposable implements Function2 {

	public final String label;
	public final boolean enabled;
	public final boolean expanded;
	public final Function0 onItemClick;
	public final Function0 onSettingClick;
	public final Function0 onReset;
	public final Modifier.Companion modifier;
	public final int changed;

	/**
	 * invoke forwards the fields by position in this same order, so adding or moving a parameter
	 * must be done here and in the UserSettings call together.
	 */
	public SettingsTextItemComposable(final String label, final boolean enabled, final boolean expanded, final Function0 onItemClick,
		final Function0 onSettingClick, final Function0 onReset, final Modifier.Companion modifier, final int changed) {
		this.label = label;
		this.enabled = enabled;
		this.expanded = expanded;
		this.onItemClick = onItemClick;
		this.onSettingClick = onSettingClick;
		this.onReset = onReset;
		this.modifier = modifier;
		this.changed = changed;
	}

	@Override
	public final Object invoke(final Object composer, final Object changedFlags) {
		// If two Function0 fields were swapped, this would still compile but would run the wrong
		// callback.
		SettingsScreenKt.UserSettings(
			this.label,
			this.enabled,
			this.expanded,
			this.onItemClick,
			this.onSettingClick,
			this.onReset,
			this.modifier,
			(Composer) composer,
			RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
		return Unit.INSTANCE;
	}
}
