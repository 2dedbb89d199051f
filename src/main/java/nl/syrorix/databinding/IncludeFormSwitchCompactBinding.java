/*
 * Exposes the compact switch row's label TextView and its SwitchCompat, plus two nullable string
 * properties: the field label and the hideLine value. Static factories inflate the compact switch
 * layout or wrap a view already inflated from it. Overloads without a component fill in
 * DataBindingUtil's default component before delegating, so every path reaches inflateInternal or
 * the inherited bind with the same layout id. Both setters are abstract; the subclass records the
 * value, marks it dirty and schedules a rebind, while the getters only return the stored fields.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

public abstract class IncludeFormSwitchCompactBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * Set once from the mapped views; none of the bindable properties drive it, so reading or
   * changing its checked state is up to callers.
   */
  @NonNull
  public final SwitchCompat swInput;

  @Bindable
  protected String mFieldLabel;

  /**
   * The subclass only tests this for null. A non-null value, including an empty string, makes the
   * line view GONE, and null makes it VISIBLE.
   */
  @Bindable
  protected String mHideLine;

  protected IncludeFormSwitchCompactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView label, SwitchCompat swInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.swInput = swInput;
  }

  /**
   * The subclass stores the label, marks bit 0x2 and requests a rebind.
   */
  public abstract void setFieldLabel(@Nullable String fieldLabel);

  @Nullable
  public String getFieldLabel() {
    return mFieldLabel;
  }

  public abstract void setHideLine(@Nullable String hideLine);

  @Nullable
  public String getHideLine() {
    return mHideLine;
  }

  @NonNull
  @Deprecated
  public static IncludeFormSwitchCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is not added to root, and root only contributes
    // layout parameters.
    return ViewDataBinding.<IncludeFormSwitchCompactBinding>inflateInternal(inflater, R.layout.include_form_switch_compact, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeFormSwitchCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates down to an inflate with a null parent and no attaching, so the returned root must
    // be placed in a hierarchy by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeFormSwitchCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeFormSwitchCompactBinding>inflateInternal(inflater, R.layout.include_form_switch_compact, null, false, component);
  }

  @NonNull
  public static IncludeFormSwitchCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeFormSwitchCompactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeFormSwitchCompactBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree that was inflated from the compact switch layout and narrows the result to
    // this type.
    return (IncludeFormSwitchCompactBinding)bind(component, view, R.layout.include_form_switch_compact);
  }
}
