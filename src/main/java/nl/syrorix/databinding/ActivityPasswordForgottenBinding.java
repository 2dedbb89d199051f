/*
 * Abstract data binding for the activity_password_forgotten layout, holding final references to
 * its views so callers reach them without findViewById. The static inflate and bind factories pass
 * the layout id to ViewDataBinding, whose mapper builds ActivityPasswordForgottenBindingImpl; that
 * subclass casts the mapped views and hands them to this constructor. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take one.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

/**
 * Binding for the activity_password_forgotten layout. The send and go-back buttons are included
 * layouts with their own binding types; everything else is a plain view. Step 1 shows
 * userNameHolder, step 2 tempCodeNameHolder.
 */
public abstract class ActivityPasswordForgottenBinding extends ViewDataBinding {
  /**
   * Binding of an included layout, not a view; the implementing class observes it as local field 1
   * and sets its title from a string resource.
   */
  @NonNull
  public final IncludeSecondaryButtonBinding btnGoBack;

  @NonNull
  public final TextView btnPrivacy;

  /**
   * Included button binding, observed as local field 0; its title comes from a string resource
   * only on full invalidation.
   */
  @NonNull
  public final IncludeButtonBinding btnSend;

  @NonNull
  public final EditText etNewPassword1;

  @NonNull
  public final EditText etNewPassword2;

  @NonNull
  public final EditText etTempCode;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView lblCopyRights;

  @NonNull
  public final LinearLayout tempCodeNameHolder;

  @NonNull
  public final LinearLayout userNameHolder;

  /**
   * Parameters follow the field order and must line up with the casts in the implementing class.
   * Swapping two EditTexts would still compile but bind the wrong view.
   */
  protected ActivityPasswordForgottenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeSecondaryButtonBinding btnGoBack, TextView btnPrivacy,
      IncludeButtonBinding btnSend, EditText etNewPassword1, EditText etNewPassword2,
      EditText etTempCode, EditText etUserName, TextView lblCopyRights,
      LinearLayout tempCodeNameHolder, LinearLayout userNameHolder) {
    // The local field count sizes the observer slots the base class keeps for included bindings;
    // the implementing class passes 2, one per button include.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoBack = btnGoBack;
    this.btnPrivacy = btnPrivacy;
    this.btnSend = btnSend;
    this.etNewPassword1 = etNewPassword1;
    this.etNewPassword2 = etNewPassword2;
    this.etTempCode = etTempCode;
    this.etUserName = etUserName;
    this.lblCopyRights = lblCopyRights;
    this.tempCodeNameHolder = tempCodeNameHolder;
    this.userNameHolder = userNameHolder;
  }

  /**
   * With a non-null root and attachToRoot false, the root only supplies layout parameters and the
   * inflated tree stays detached.
   */
  @NonNull
  public static ActivityPasswordForgottenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPasswordForgottenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPasswordForgottenBinding>inflateInternal(inflater, R.layout.activity_password_forgotten, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasswordForgottenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPasswordForgottenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view itself, for
    // example through setContentView.
    return ViewDataBinding.<ActivityPasswordForgottenBinding>inflateInternal(inflater, R.layout.activity_password_forgotten, null, false, component);
  }

  @NonNull
  public static ActivityPasswordForgottenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPasswordForgottenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_password_forgotten layout.
    return (ActivityPasswordForgottenBinding)bind(component, view, R.layout.activity_password_forgotten);
  }
}
