/*
 * Function2 that repeats a call to SettingsScreenKt.SettingsScreen with the exact arguments stored
 * at construction, so the call can be run again later with a new Composer. invoke casts its first
 * argument to Composer and ignores the second. Because every field is final, each call repeats the
 * same inputs, and new inputs need a new instance.
 */
package cz.welnorex.portmonka.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

public final class SettingsContentComposable implements Function2 {

	public final String title;
	public final boolean checked;
	public final boolean enabled;
	public final boolean showDivider;
	public final boolean showIcon;
	public final boolean expanded;
	public final List items;
	public final Function0 onItemClick;
	public final Function0 onSettingClick;
	public final Function0 onReset;
	public final Function0 onRefresh;
	public final Function0 onSave;
	public final Function0 onClear;
	public final Function0 onCancel;
	public final kotlin.jvm.functions.Function1 onValueChange;
	public final Modifier.Companion modifier;
	public final ScrollState scrollState;
	/**
	 * SettingsScreen takes two mask ints, and both are stored; only changed has bit 0 forced on
	 * before use.
	 */
	public final int changed;
	public final int changed1;
	/**
	 * Passed unchanged as the last argument on every call.
	 */
	public final int i;

	public SettingsContentComposable(final String title, final boolean checked, final boolean enabled, final boolean showDivider,
		final boolean showIcon, final boolean expanded, final List items, final Function0 onItemClick,
		final Function0 onSettingClick, final Function0 onReset, final Function0 onRefresh, final Function0 onSave,
		final Function0 onClear, final Function0 onCancel, final kotlin.jvm.functions.Function1 onValueChange,
		final Modifier.Companion modifier, final ScrollState scrollState, final int changed, final int changed1, final int i) {
		this.title = title;
		this.checked = checked;
		this.enabled = enabled;
		this.showDivider = showDivider;
		this.showIcon = showIcon;
		this.expanded = expanded;
		this.items = items;
		this.onItemClick = onItemClick;
		this.onSettingClick = onSettingClick;
		this.onReset = onReset;
		this.onRefresh = onRefresh;
		this.onSave = onSave;
		this.onClear = onClear;
		this.onCancel = onCancel;
		this.onValueChange = onValueChange;
		this.modifier = modifier;
		this.scrollState = scrollState;
		this.changed = changed;
		this.changed1 = changed1;
		this.i = i;
	}

	@Override
	public final Object invoke(final Object composer, final Object changedFlags) {
		// Arguments are passed by position in constructor order. changed is ORed with 1 before
		// updateChangedFlags, so a stored 0b0110 goes in as 0b0111, while changed1 goes through
		// updateChangedFlags as stored. A first argument that is not a Composer throws
		// ClassCastException.
		SettingsScreenKt.SettingsScreen(
			this.title,
			this.checked,
			this.enabled,
			this.showDivider,
			this.showIcon,
			this.expanded,
			this.items,
			this.onItemClick,
			this.onSettingClick,
			this.onReset,
			this.onRefresh,
			this.onSave,
			this.onClear,
			this.onCancel,
			this.onValueChange,
			this.modifier,
			this.scrollState,
			(Composer) composer,
			RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
			RecomposeScopeImplKt.updateChangedFlags(this.changed1),
			this.i);
		// The returned Unit carries no data and only meets the Function2 return type.
		return Unit.INSTANCE;
	}
}
