/*
 * Gives typed access to the four views of the include_no_internet_placeholder layout, which holds
 * no bound data. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which hand the
 * layout id to inflateInternal. The bind overloads do the same through ViewDataBinding.bind. The
 * views come from IncludeNoInternetPlaceholderBindingImpl, which finds them by id and passes them
 * to the constructor, so each field is set once and then stays fixed.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

/**
 * Holds the views of include_no_internet_placeholder that BaseFragment finds by id: the placeholder
 * root, its title and description and the retry button. There are no variables; the texts are set
 * by code.
 */
public abstract class IncludeNoInternetPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTryButton;

  @NonNull
  public final RelativeLayout errorPlaceHolder;

  @NonNull
  public final TextView tvPhDescription;

  @NonNull
  public final TextView tvPhTitle;

  /**
   * The subclass passes _localFieldCount as 0 because the layout observes no fields. The view
   * arguments are stored exactly as given, so they must already be the views mapped from the
   * layout.
   */
  protected IncludeNoInternetPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnTryButton, RelativeLayout errorPlaceHolder,
      TextView tvPhDescription, TextView tvPhTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTryButton = btnTryButton;
    this.errorPlaceHolder = errorPlaceHolder;
    this.tvPhDescription = tvPhDescription;
    this.tvPhTitle = tvPhTitle;
  }

  @NonNull
  @Deprecated
  public static IncludeNoInternetPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeNoInternetPlaceholderBinding>inflateInternal(inflater, R.layout.include_no_internet_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNoInternetPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNoInternetPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller must add getRoot() to
    // its own container.
    return ViewDataBinding.<IncludeNoInternetPlaceholderBinding>inflateInternal(inflater, R.layout.include_no_internet_placeholder, null, false, component);
  }

  @NonNull
  public static IncludeNoInternetPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated, for example the root of an included placeholder,
   * instead of inflating a new one.
   */
  public static IncludeNoInternetPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeNoInternetPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an include_no_internet_placeholder layout for this cast to hold.
    return (IncludeNoInternetPlaceholderBinding)bind(component, view, R.layout.include_no_internet_placeholder);
  }
}
