/*
 * Declares the views of a result dialog layout (a bottom button, a centred image, a close button,
 * and title and message text) plus the ResultDialogViewModel variable that the layout binds. The
 * constructor only stores the view references it receives; the implementing class locates those
 * views and fills them from the view model's LiveData.
 */
package cz.welnorex.portmonka.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import cz.welnorex.portmonka.dialog.ResultDialogViewModel;

public abstract class DialogBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnBottom;
    @NonNull
    public final AppCompatImageView imgCenter;
    @NonNull
    public final AppCompatImageButton imgCross;
    /**
     * Assigned by the implementation's setVariable; while it is null, the bound texts are set to
     * null and the image resource to 0.
     */
    @Bindable
    protected ResultDialogViewModel mVm;
    @NonNull
    public final TextView txtMessage;
    @NonNull
    public final TextView txtTitle;

    public DialogBinding(final Object o, final View view, final int n, final MaterialButton btnBottom, final AppCompatImageView imgCenter, final AppCompatImageButton imgCross, final TextView txtMessage, final TextView txtTitle) {
        super(o, view, n);
        this.btnBottom = btnBottom;
        this.imgCenter = imgCenter;
        this.imgCross = imgCross;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }
}
