package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

/**
 * Holds the title and progress views of include_button together with incTitle, the text the
 * including screen puts on the button.
 */
public abstract class IncludeButtonBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mIncTitle;

  protected IncludeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations record the title and schedule a rebind. The text view is updated on the next
   * binding pass.
   */
  public abstract void setIncTitle(@Nullable String incTitle);

  @Nullable
  public String getIncTitle() {
    return mIncTitle;
  }

  @NonNull
  @Deprecated
  public static IncludeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root must be non-null. Root also supplies the layout params for the
    // inflated view.
    return ViewDataBinding.<IncludeButtonBinding>inflateInternal(inflater, R.layout.include_button, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout root's own layout params are dropped and the view stays
    // unattached.
    return ViewDataBinding.<IncludeButtonBinding>inflateInternal(inflater, R.layout.include_button, null, false, component);
  }

  @NonNull
  public static IncludeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an include_button layout for this cast to hold.
    return (IncludeButtonBinding)bind(component, view, R.layout.include_button);
  }
}
