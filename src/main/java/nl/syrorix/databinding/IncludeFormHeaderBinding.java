/*
 * Declares the typed binding for the include_form_header layout, which carries a single String
 * variable, fieldLabel. Callers get an instance through the inflate or bind factories. Each
 * resolves the layout id and, where no component is given, the default binding component, then
 * defers to ViewDataBinding. The subclass implements the abstract setter by storing the label and
 * requesting a rebind, and that rebind later copies the label into the header text view.
 */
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
 * Holds fieldLabel, the text of the include_form_header layout. The header text view has no id and
 * is kept by the subclass.
 */
public abstract class IncludeFormHeaderBinding extends ViewDataBinding {
  @Bindable
  protected String mFieldLabel;

  /**
   * The subclass passes zero here because nothing in this layout is observed for field changes.
   */
  protected IncludeFormHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFieldLabel(@Nullable String fieldLabel);

  @Nullable
  public String getFieldLabel() {
    // Returns the last value set, which may not be on screen yet if a rebind is still pending.
    return mFieldLabel;
  }

  @NonNull
  @Deprecated
  public static IncludeFormHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeFormHeaderBinding>inflateInternal(inflater, R.layout.include_form_header, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeFormHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeFormHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is left unattached for the caller to add.
    return ViewDataBinding.<IncludeFormHeaderBinding>inflateInternal(inflater, R.layout.include_form_header, null, false, component);
  }

  @NonNull
  public static IncludeFormHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeFormHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeFormHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an include_form_header layout for this cast to hold.
    return (IncludeFormHeaderBinding)bind(component, view, R.layout.include_form_header);
  }
}
