/*
 * Exposes the switch row's label TextView and its SwitchCompat, plus two nullable string
 * properties: the field label and the hideLine value. The static methods create the binding by
 * inflating the switch layout or by wrapping a view already inflated from it. Overloads without a
 * component fill in DataBindingUtil's default component and delegate, so all creation goes through
 * inflateInternal or the inherited bind. Both setters are abstract; the subclass stores the value,
 * marks it dirty and schedules a rebind, and the getters return the stored fields.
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

public abstract class IncludeFormSwitchBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * Handed in by the subclass from the mapped view array; no property writes to it, so its checked
   * state is left to callers.
   */
  @NonNull
  public final SwitchCompat swInput;

  @Bindable
  protected String mFieldLabel;

  /**
   * Only nullness matters to the subclass's bindings: any non-null value, even an empty string,
   * hides the line view, and null shows it.
   */
  @Bindable
  protected String mHideLine;

  protected IncludeFormSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, SwitchCompat swInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.swInput = swInput;
  }

  public abstract void setFieldLabel(@Nullable String fieldLabel);

  @Nullable
  public String getFieldLabel() {
    return mFieldLabel;
  }

  /**
   * The subclass stores the value, marks bit 0x1 and requests a rebind.
   */
  public abstract void setHideLine(@Nullable String hideLine);

  @Nullable
  public String getHideLine() {
    return mHideLine;
  }

  @NonNull
  @Deprecated
  public static IncludeFormSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout to root only if attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<IncludeFormSwitchBinding>inflateInternal(inflater, R.layout.include_form_switch, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeFormSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in an inflate with no parent and attachToRoot false, so the caller attaches the
    // returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeFormSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeFormSwitchBinding>inflateInternal(inflater, R.layout.include_form_switch, null, false, component);
  }

  @NonNull
  public static IncludeFormSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeFormSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeFormSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that was inflated from the switch layout and narrows the result to this
    // type.
    return (IncludeFormSwitchBinding)bind(component, view, R.layout.include_form_switch);
  }
}
