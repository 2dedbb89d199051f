/*
 * Declares the typed binding for the include_form_header_empty layout, which has no variables and
 * exposes no views. It provides only the usual inflate and bind factories. Overloads without a
 * component argument fill in DataBindingUtil's default component and forward to the deprecated
 * overloads or to inflateInternal with the layout id.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

/**
 * Binding of the include_form_header_empty spacer. It has no variables and no views other than its
 * root.
 */
public abstract class IncludeFormHeaderEmptyBinding extends ViewDataBinding {
  /**
   * The subclass passes zero local fields, so there is nothing to observe.
   */
  protected IncludeFormHeaderEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  @Deprecated
  public static IncludeFormHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the spacer is added to root as it is inflated.
    return ViewDataBinding.<IncludeFormHeaderEmptyBinding>inflateInternal(inflater, R.layout.include_form_header_empty, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeFormHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeFormHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeFormHeaderEmptyBinding>inflateInternal(inflater, R.layout.include_form_header_empty, null, false, component);
  }

  @NonNull
  public static IncludeFormHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeFormHeaderEmptyBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeFormHeaderEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an include_form_header_empty layout for this cast to hold.
    return (IncludeFormHeaderEmptyBinding)bind(component, view, R.layout.include_form_header_empty);
  }
}
