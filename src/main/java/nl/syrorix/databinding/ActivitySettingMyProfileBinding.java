/*
 * Holds the view references of the my-profile layout: a save button include and four form field
 * includes for email, first name, last name and phone number. inflate builds the view from
 * activity_setting_my_profile, with or without a parent, through inflateInternal. bind wraps a
 * view that is already inflated. The overloads without a component argument fill in
 * DataBindingUtil's default component, and a subclass assigns the five final fields once through
 * the constructor.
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

public abstract class ActivitySettingMyProfileBinding extends ViewDataBinding {
  @NonNull
  public final IncludeButtonBinding btnSave;

  @NonNull
  public final IncludeFormEditTextBinding incEmail;

  @NonNull
  public final IncludeFormEditTextBinding incFirstName;

  @NonNull
  public final IncludeFormEditTextBinding incLastName;

  @NonNull
  public final IncludeFormEditTextBinding incPhoneNr;

  /**
   * The subclass passes includes already cast from its bindings array; _localFieldCount is the
   * number of local fields the superclass observes.
   */
  protected ActivitySettingMyProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeButtonBinding btnSave, IncludeFormEditTextBinding incEmail,
      IncludeFormEditTextBinding incFirstName, IncludeFormEditTextBinding incLastName,
      IncludeFormEditTextBinding incPhoneNr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.incEmail = incEmail;
    this.incFirstName = incFirstName;
    this.incLastName = incLastName;
    this.incPhoneNr = incPhoneNr;
  }

  @NonNull
  public static ActivitySettingMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root or root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingMyProfileBinding>inflateInternal(inflater, R.layout.activity_setting_my_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag produce a detached view with no parent layout parameters.
    return ViewDataBinding.<ActivitySettingMyProfileBinding>inflateInternal(inflater, R.layout.activity_setting_my_profile, null, false, component);
  }

  @NonNull
  public static ActivitySettingMyProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingMyProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass builds the binding for a view of activity_setting_my_profile, and the cast
    // narrows its result to this type.
    return (ActivitySettingMyProfileBinding)bind(component, view, R.layout.activity_setting_my_profile);
  }
}
