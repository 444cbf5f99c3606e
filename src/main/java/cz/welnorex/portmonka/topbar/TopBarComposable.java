/*
 * Repeats a call to TopBarKt.TopBar with a stored long, a Function0, a Function2 and a modifier.
 * invoke casts its first argument to Composer and ignores the second. It sets bit 0 of the stored
 * mask before updateChangedFlags and adds no trailing argument.
 */
package cz.welnorex.portmonka.topbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class TopBarComposable implements Function2 {

	/**
	 * Kept as a long and passed to TopBar without conversion.
	 */
	public final long titleRes;
	public final Function0 contentDescription;
	public final Function2 actions;
	public final Modifier.Companion modifier;
	public final int changed;

	public TopBarComposable(final long titleRes, final Function0 contentDescription, final Function2 actions,
		final Modifier.Companion modifier, final int changed) {
		this.titleRes = titleRes;
		this.contentDescription = contentDescription;
		this.actions = actions;
		this.modifier = modifier;
		this.changed = changed;
	}

	@Override
	public final Object invoke(final Object composer, final Object changedFlags) {
		// A stored mask of 4 reaches updateChangedFlags as 5, because bit 0 is always forced on.
		TopBarKt.TopBar(
			this.titleRes,
			this.contentDescription,
			this.actions,
			this.modifier,
			(Composer) composer,
			RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
		return Unit.INSTANCE;
	}
}
