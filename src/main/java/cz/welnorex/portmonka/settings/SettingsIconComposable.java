/*
 * Stores the arguments for SettingsScreenKt.SettingsItem and repeats that call each time invoke
 * gets a Composer; the second invoke argument is ignored. The stored changed mask is ORed with 1
 * and passed through updateChangedFlags, and a fixed 0 is passed as the final argument.
 */
package cz.welnorex.portmonka.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SettingsIconComposable implements Function2 {

	public final int iconRes;
	public final int text;
	public final Function0 onClick;
	public final kotlin.jvm.functions.Function3 content;
	public final Modifier.Companion modifier;
	/**
	 * Kept as a long and passed to SettingsItem without conversion.
	 */
	public final long tint;
	public final int changed;

	public SettingsIconComposable(final int iconRes, final int text, final Function0 onClick,
		final kotlin.jvm.functions.Function3 content, final Modifier.Companion modifier, final long tint, final int changed) {
		this.iconRes = iconRes;
		this.text = text;
		this.onClick = onClick;
		this.content = content;
		this.modifier = modifier;
		this.tint = tint;
		this.changed = changed;
	}

	@Override
	public final Object invoke(final Object composer, final Object changedFlags) {
		// Field order here must match SettingsItem's parameters, because values are matched by
		// position and not by name.
		SettingsScreenKt.SettingsItem(
			this.iconRes,
			this.text,
			this.onClick,
			this.content,
			this.modifier,
			this.tint,
			(Composer) composer,
			RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
		return Unit.INSTANCE;
	}
}
