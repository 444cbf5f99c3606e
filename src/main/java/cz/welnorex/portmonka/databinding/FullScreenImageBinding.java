package cz.welnorex.portmonka.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the full-screen image: the image itself, which FullScreenImageObserver loads. There is
 * no bound expression, so the content comes from the fragment.
 */
public abstract class FullScreenImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFullScreen;

  public FullScreenImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFullScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFullScreen = imageFullScreen;
  }
}
