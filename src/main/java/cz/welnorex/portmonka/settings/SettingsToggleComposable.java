/*
 * Repeats a call to SettingsScreenKt.SystemSettings with two stored flags, four Function0 slots
 * and a modifier. invoke casts its first argument to Composer and ignores the second. The stored
 * mask gets bit 0 set and goes through updateChangedFlags, and a fixed 0 is passed last.
 */
package cz.welnorex.portmonka.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class SettingsToggleComposable implements Function2 {

	public final boolean checked;
	public final boolean enabled;
	/**
	 * The four Function0 values reach SystemSettings in the order content, leading, trailing,
	 * bottom; they all have the same type, so a swap at the call site would compile silently.
	 */
	public final Function0 content;
	public final Function0 leading;
	public final Function0 trailing;
	public final Function0 bottom;
	public final Modifier.Companion modifier;
	public final int changed;

	public SettingsToggleComposable(final boolean checked, final boolean enabled, final Function0 content,
		final Function0 leading, final Function0 trailing, final Function0 bottom, final Modifier.Companion modifier,
		final int changed) {
		this.checked = checked;
		this.enabled = enabled;
		this.content = content;
		this.leading = leading;
		this.trailing = trailing;
		this.bottom = bottom;
		this.modifier = modifier;
		this.changed = changed;
	}

	@Override
	public final Object invoke(final Object composer, final Object changedFlags) {
		// Each call passes the same stored values again, because no field can change after
		// construction.
		SettingsScreenKt.SystemSettings(
			this.checked,
			this.enabled,
			this.content,
			this.leading,
			this.trailing,
			this.bottom,
			this.modifier,
			(Composer) composer,
			RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
		return Unit.INSTANCE;
	}
}
