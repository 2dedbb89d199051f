/*
 * Declares the typed binding for the include_form_edit_text layout: the public input field, three
 * String variables with getters and abstract setters, and static factories. The inflate overloads
 * without a component argument pass DataBindingUtil's default component on to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal with the layout id. bind does the same for
 * a view that is already inflated. The subclass implements the setters, which store the value and
 * ask for a rebind.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

/**
 * Holds the input view of include_form_edit_text together with fieldLabel, hideLine and
 * showArrow. Only null versus non-null matters for hideLine and showArrow.
 */
public abstract class IncludeFormEditTextBinding extends ViewDataBinding {
  /**
   * Handed in by the subclass constructor from the slot it finds by id. None of the setters or
   * binding passes write to it.
   */
  @NonNull
  public final EditText txtInput;

  @Bindable
  protected String mFieldLabel;

  /**
   * Read as a flag: a non-null value, even an empty string, removes the separator line on the next
   * binding pass.
   */
  @Bindable
  protected String mHideLine;

  @Bindable
  protected String mShowArrow;

  protected IncludeFormEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText txtInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtInput = txtInput;
  }

  /**
   * The value reaches the label view only when the pending rebind runs, not at the time of the
   * call.
   */
  public abstract void setFieldLabel(@Nullable String fieldLabel);

  @Nullable
  public String getFieldLabel() {
    return mFieldLabel;
  }

  /**
   * This is the opposite sense to showArrow: here a non-null value removes the line and null keeps
   * it visible.
   */
  public abstract void setHideLine(@Nullable String hideLine);

  @Nullable
  public String getHideLine() {
    return mHideLine;
  }

  /**
   * Any non-null string shows the arrow at the end of the field, even an empty one.
   */
  public abstract void setShowArrow(@Nullable String showArrow);

  @Nullable
  public String getShowArrow() {
    return mShowArrow;
  }

  @NonNull
  @Deprecated
  public static IncludeFormEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root-and-attach overload without a component delegates here.
    return ViewDataBinding.<IncludeFormEditTextBinding>inflateInternal(inflater, R.layout.include_form_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeFormEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeFormEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, no parent layout parameters are applied and the
    // caller must add the root view itself.
    return ViewDataBinding.<IncludeFormEditTextBinding>inflateInternal(inflater, R.layout.include_form_edit_text, null, false, component);
  }

  @NonNull
  public static IncludeFormEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeFormEditTextBinding bind(@NonNull View view) {
    // Uses the default component, so the binding gets whatever component DataBindingUtil was
    // configured with.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeFormEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an include_form_edit_text layout for this cast to hold.
    return (IncludeFormEditTextBinding)bind(component, view, R.layout.include_form_edit_text);
  }
}
