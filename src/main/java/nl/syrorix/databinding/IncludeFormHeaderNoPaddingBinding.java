/*
 * Wraps the header layout's single TextView and holds a nullable field label for it. The factory
 * methods either inflate the layout or wrap a view that already contains it. The overloads that
 * take no component pass DataBindingUtil's default component to the ones that do, so every path
 * ends in inflateInternal or the inherited bind with the same layout id. The label is written
 * through the abstract setter, whose subclass records the change and schedules a rebind; the
 * getter only returns the stored value.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

public abstract class IncludeFormHeaderNoPaddingBinding extends ViewDataBinding {
  @NonNull
  public final TextView lblListHeader;

  /**
   * Bindable, so notifyPropertyChanged for this property reaches registered observers. It changes
   * only through setFieldLabel and may be null.
   */
  @Bindable
  protected String mFieldLabel;

  protected IncludeFormHeaderNoPaddingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lblListHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblListHeader = lblListHeader;
  }

  public abstract void setFieldLabel(@Nullable String fieldLabel);

  @Nullable
  public String getFieldLabel() {
    return mFieldLabel;
  }

  @NonNull
  @Deprecated
  public static IncludeFormHeaderNoPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and, when attachToRoot is true, adds it to root; with attachToRoot
    // false, root is used only for layout parameters.
    return ViewDataBinding.<IncludeFormHeaderNoPaddingBinding>inflateInternal(inflater, R.layout.include_form_header_no_padding, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeFormHeaderNoPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeFormHeaderNoPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeFormHeaderNoPaddingBinding>inflateInternal(inflater, R.layout.include_form_header_no_padding, null, false, component);
  }

  @NonNull
  public static IncludeFormHeaderNoPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeFormHeaderNoPaddingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeFormHeaderNoPaddingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree that was inflated from this layout id and narrows the result to
    // this type.
    return (IncludeFormHeaderNoPaddingBinding)bind(component, view, R.layout.include_form_header_no_padding);
  }
}
