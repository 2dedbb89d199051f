/*
 * Holds typed references to the views of the activity_login layout: two EditTexts, several
 * TextViews, a LinearLayout, a SwitchCompat and two included button bindings. Callers obtain it by
 * inflating the layout through an inflate overload or by wrapping an existing tree with bind. The
 * short overloads forward DataBindingUtil's default component to the deprecated long ones, and
 * those call ViewDataBinding with the activity_login layout id. A subclass resolves each view and
 * passes it to the protected constructor, which only stores the references.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * This is a child binding, not a View; its own root view is reached through getRoot().
   */
  @NonNull
  public final IncludeButtonBinding btnLogin;

  @NonNull
  public final TextView btnPasswordForgotten;

  @NonNull
  public final TextView btnPrivacy;

  /**
   * Also a child binding, but of a different type from btnLogin, so the two are not
   * interchangeable.
   */
  @NonNull
  public final IncludeSecondaryButtonBinding btnRegister;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView lblCopyRights;

  @NonNull
  public final TextView lblPassword;

  @NonNull
  public final TextView lblUserName;

  @NonNull
  public final LinearLayout llDebugView;

  @NonNull
  public final SwitchCompat swIsLive;

  /**
   * Parameters come in alphabetical order of field name, not layout order. Callers fill them by
   * slot index, so swapping two same-typed arguments compiles and silently assigns the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeButtonBinding btnLogin, TextView btnPasswordForgotten, TextView btnPrivacy,
      IncludeSecondaryButtonBinding btnRegister, EditText etPassword, EditText etUserName,
      TextView lblCopyRights, TextView lblPassword, TextView lblUserName, LinearLayout llDebugView,
      SwitchCompat swIsLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnPasswordForgotten = btnPasswordForgotten;
    this.btnPrivacy = btnPrivacy;
    this.btnRegister = btnRegister;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.lblCopyRights = lblCopyRights;
    this.lblPassword = lblPassword;
    this.lblUserName = lblUserName;
    this.llDebugView = llDebugView;
    this.swIsLive = swIsLive;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree stays unattached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree whose root has no parent layout parameters.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the view came from the activity_login layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
