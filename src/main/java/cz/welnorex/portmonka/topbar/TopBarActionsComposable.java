/*
 * Repeats a call to TopBarKt.BadgedIcon with a stored TopBarAction. invoke casts its first
 * argument to Composer and ignores the second. It ORs 1 into the stored mask and passes it through
 * updateChangedFlags, with no trailing 0 argument.
 */
package cz.welnorex.portmonka.topbar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class TopBarActionsComposable implements Function2 {

	public final TopBarAction actions;
	public final int changed;

	public TopBarActionsComposable(final TopBarAction actions, final int changed) {
		this.actions = actions;
		this.changed = changed;
	}

	@Override
	public final Object invoke(final Object composer, final Object changedFlags) {
		TopBarKt.BadgedIcon(
			this.actions,
			(Composer) composer,
			RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
		return Unit.INSTANCE;
	}
}
