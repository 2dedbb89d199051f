package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

/**
 * Holds incTitle, the text of the include_secondary_button layout. The title view itself has no id
 * and is kept by the subclass.
 */
public abstract class IncludeSecondaryButtonBinding extends ViewDataBinding {
  @Bindable
  protected String mIncTitle;

  protected IncludeSecondaryButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static IncludeSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root must be non-null. Root also supplies the layout params for the
    // inflated view.
    return ViewDataBinding.<IncludeSecondaryButtonBinding>inflateInternal(inflater, R.layout.include_secondary_button, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout root's own layout params are dropped and the view stays
    // unattached.
    return ViewDataBinding.<IncludeSecondaryButtonBinding>inflateInternal(inflater, R.layout.include_secondary_button, null, false, component);
  }

  @NonNull
  public static IncludeSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSecondaryButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSecondaryButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an include_secondary_button layout for this cast to hold.
    return (IncludeSecondaryButtonBinding)bind(component, view, R.layout.include_secondary_button);
  }
}
