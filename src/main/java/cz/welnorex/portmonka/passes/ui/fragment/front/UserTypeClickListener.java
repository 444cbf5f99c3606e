/*
 * Dialog click handler that passes each click to the fragment's view model, pairing the user type
 * fixed at construction with the index Android reports for the click.
 */
package cz.welnorex.portmonka.passes.ui.fragment.front;

import android.content.DialogInterface;

import cz.welnorex.portmonka.passes.model.enums.UserCustomType;

public final class UserTypeClickListener implements DialogInterface.OnClickListener {
    public final FrontPageFragment presenter;
    public final UserCustomType userType;

    public UserTypeClickListener(FrontPageFragment presenter, UserCustomType userType) {
        this.presenter = presenter;
        this.userType = userType;
    }

    /**
     * For a list dialog, i is the position of the tapped item; for a dialog button, Android passes
     * a negative button constant. Either value reaches changeActionType unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FrontPageFragment.Companion companion = FrontPageFragment.Companion;
        presenter.getViewModel().changeActionType(userType, i);
    }
}
