/*
 * Captures every argument of EditCardContentScreen (form values, validation and visibility flags,
 * selection, save and cancel callbacks, modifier and scroll state) and replays the call when
 * invoke() receives a Composer as its first argument. The second argument is ignored. Only the
 * change masks are recomputed on each call; all other values are forwarded exactly as stored.
 */
package cz.welnorex.portmonka.cards.content.base;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScrollableFormComposable implements Function2 {
    public final String name;
    public final String number;
    public final String note;
    /**
     * Typed as Object and passed on without a cast, so EditCardContentScreen decides which types
     * it accepts.
     */
    public final Object barcode;
    public final String frontPhoto;
    public final String backPhoto;
    public final boolean nameError;
    public final boolean numberError;
    public final CustomCardIcon icon;
    public final CustomCardColor color;
    public final boolean showIcons;
    public final boolean showColors;
    public final boolean saving;
    public final Function1 onNameChange;
    public final Function1 onNumberChange;
    public final Function1 onIconSelected;
    public final Function1 onImageSelected;
    public final Function1 onNoteChange;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function1 onColorSelected;
    public final Modifier.Companion modifier;
    public final ScrollState scrollState;
    /**
     * Mask for the first argument group; invoke ORs in the lowest bit before updateChangedFlags,
     * and it does this for no other mask.
     */
    public final int changed;
    /**
     * Masks for later argument groups; invoke passes each one through updateChangedFlags without
     * setting the lowest bit.
     */
    public final int changed1;
    public final int changed2;
    /**
     * Forwarded as is, without going through updateChangedFlags.
     */
    public final int defaults;

    /**
     * Parameters follow the order that EditCardContentScreen expects. Several neighbours share a
     * type: name, number and note are String, nameError and numberError are boolean, and several
     * callbacks are Function1. A swap among them therefore compiles and silently sends a value to
     * the wrong field.
     */
    public ScrollableFormComposable(String name, String number, String note, Object barcode, String frontPhoto, String backPhoto, boolean nameError, boolean numberError, CustomCardIcon icon, CustomCardColor color, boolean showIcons, boolean showColors, boolean saving, Function1 onNameChange, Function1 onNumberChange, Function1 onIconSelected, Function1 onImageSelected, Function1 onNoteChange, Function0 onSave, Function0 onCancel, Function1 onColorSelected, Modifier.Companion modifier, ScrollState scrollState, int changed, int changed1, int changed2, int defaults) {
        this.name = name;
        this.number = number;
        this.note = note;
        this.barcode = barcode;
        this.frontPhoto = frontPhoto;
        this.backPhoto = backPhoto;
        this.nameError = nameError;
        this.numberError = numberError;
        this.icon = icon;
        this.color = color;
        this.showIcons = showIcons;
        this.showColors = showColors;
        this.saving = saving;
        this.onNameChange = onNameChange;
        this.onNumberChange = onNumberChange;
        this.onIconSelected = onIconSelected;
        this.onImageSelected = onImageSelected;
        this.onNoteChange = onNoteChange;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onColorSelected = onColorSelected;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        EditCardContentScreenKtKt.EditCardContentScreen(this.name, this.number, this.note, this.barcode, this.frontPhoto, this.backPhoto, this.nameError, this.numberError, this.icon, this.color, this.showIcons, this.showColors, this.saving, this.onNameChange, this.onNumberChange, this.onIconSelected, this.onImageSelected, this.onNoteChange, this.onSave, this.onCancel, this.onColorSelected, this.modifier, this.scrollState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), this.defaults);
        return Unit.INSTANCE;
    }
}
