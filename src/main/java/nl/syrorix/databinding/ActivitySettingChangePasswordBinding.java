/*
 * Holds the view references of the change-password layout: a save button include and two password
 * field includes. The static factories either inflate activity_setting_change_password, attached
 * or detached, or wrap a view that is already inflated. Overloads without a component argument
 * pass DataBindingUtil's default component and then call the component overload. A subclass sets
 * the three final fields once through the constructor.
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

public abstract class ActivitySettingChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final IncludeButtonBinding btnSave;

  @NonNull
  public final IncludeFormEditTextBinding incPassword;

  @NonNull
  public final IncludeFormEditTextBinding incPassword2;

  /**
   * The subclass passes includes already cast from its bindings array, with _localFieldCount
   * giving the number of locally observed fields.
   */
  protected ActivitySettingChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeButtonBinding btnSave, IncludeFormEditTextBinding incPassword,
      IncludeFormEditTextBinding incPassword2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.incPassword = incPassword;
    this.incPassword2 = incPassword2;
  }

  @NonNull
  public static ActivitySettingChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingChangePasswordBinding>inflateInternal(inflater, R.layout.activity_setting_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag produce a detached view with no parent layout parameters.
    return ViewDataBinding.<ActivitySettingChangePasswordBinding>inflateInternal(inflater, R.layout.activity_setting_change_password, null, false, component);
  }

  @NonNull
  public static ActivitySettingChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingChangePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass builds the binding for a view of activity_setting_change_password, and the
    // cast narrows its result to this type.
    return (ActivitySettingChangePasswordBinding)bind(component, view, R.layout.activity_setting_change_password);
  }
}
