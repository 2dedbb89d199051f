/*
 * Abstract data-binding type for the activity_edit_column_name layout. It exposes the layout's
 * three included sub-bindings as final fields, and its static factories create or attach a binding
 * for that layout. The inflate and bind overloads without a component fall through to the
 * overloads that take DataBindingUtil.getDefaultComponent(). Those resolve to
 * ViewDataBinding.inflateInternal or bind with this layout's resource id.
 * ActivityEditColumnNameBindingImpl supplies the constructor arguments and the update logic.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

public abstract class ActivityEditColumnNameBinding extends ViewDataBinding {
  @NonNull
  public final IncludeButtonBinding btnSave;

  @NonNull
  public final IncludeFormEditTextBinding incColumnName;

  @NonNull
  public final IncludeFormHeaderBinding incHeaderPressAlarm;

  /**
   * _localFieldCount is the number of observed fields. The Impl passes 3, one for each of the
   * includes below.
   */
  protected ActivityEditColumnNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeButtonBinding btnSave, IncludeFormEditTextBinding incColumnName,
      IncludeFormHeaderBinding incHeaderPressAlarm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.incColumnName = incColumnName;
    this.incHeaderPressAlarm = incHeaderPressAlarm;
  }

  /**
   * Lets the caller pick the parent and whether to attach. The default binding component is
   * supplied here.
   */
  public static ActivityEditColumnNameBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditColumnNameBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityEditColumnNameBinding>inflateInternal(inflater, R.layout.activity_edit_column_name, root, attachToRoot, component);
  }

  public static ActivityEditColumnNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditColumnNameBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityEditColumnNameBinding>inflateInternal(inflater, R.layout.activity_edit_column_name, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from this layout, rather than inflating
   * a new one.
   */
  public static ActivityEditColumnNameBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditColumnNameBinding bind(View view, Object component) {
    return (ActivityEditColumnNameBinding)bind(component, view, R.layout.activity_edit_column_name);
  }
}
