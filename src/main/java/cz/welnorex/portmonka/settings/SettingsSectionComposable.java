/*
 * Repeats a call to SettingsDialogKt.ShowSettingsDialog with a stored SettingsFailure, three
 * callbacks and a modifier. invoke casts its first argument to Composer and ignores the second.
 * Bit 0 of changed is set before updateChangedFlags, and 0 is passed as the last argument.
 */
package cz.welnorex.portmonka.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SettingsSectionComposable implements Function2 {

	/**
	 * Stored once at construction, so showing a different failure needs a new instance.
	 */
	public final SettingsFailure state;
	public final Function0 onBack;
	public final Function0 onNavigate;
	public final Function0 onSave;
	public final Modifier.Companion modifier;
	public final int changed;

	public SettingsSectionComposable(final SettingsFailure state, final Function0 onBack,
		final Function0 onNavigate, final Function0 onSave, final Modifier.Companion modifier, final int changed) {
		this.state = state;
		this.onBack = onBack;
		this.onNavigate = onNavigate;
		this.onSave = onSave;
		this.modifier = modifier;
		this.changed = changed;
	}

	@Override
	public final Object invoke(final Object composer, final Object changedFlags) {
		SettingsDialogKt.ShowSettingsDialog(
			this.state,
			this.onBack,
			this.onNavigate,
			this.onSave,
			this.modifier,
			(Composer) composer,
			RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
		return Unit.INSTANCE;
	}
}
