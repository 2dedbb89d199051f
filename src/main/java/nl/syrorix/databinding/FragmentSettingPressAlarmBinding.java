/*
 * Declares the typed handle for the press alarm settings layout. It exposes the layout's included
 * bindings, scroll view, RecyclerView and a shimmer view as public final fields, each set once by
 * the constructor. The static inflate and bind overloads all resolve to
 * R.layout.fragment_setting_press_alarm, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.syrorix.R;

public abstract class FragmentSettingPressAlarmBinding extends ViewDataBinding {
  @NonNull
  public final IncludeButtonBinding btnSave;

  @NonNull
  public final IncludeFormHeaderBinding incHeaderColumn;

  @NonNull
  public final IncludeFormHeaderNoPaddingBinding incHeaderColumnEmail;

  @NonNull
  public final IncludeFormHeaderNoPaddingBinding incHeaderColumnPush;

  @NonNull
  public final IncludeFormHeaderBinding incHeaderPressAlarm;

  @NonNull
  public final IncludeFormSwitchBinding incNotifications;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View shimmer;

  /**
   * Called only by subclasses. They pass the views already located in the inflated tree, together
   * with the count of observed local fields that the base class needs.
   */
  protected FragmentSettingPressAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeButtonBinding btnSave, IncludeFormHeaderBinding incHeaderColumn,
      IncludeFormHeaderNoPaddingBinding incHeaderColumnEmail,
      IncludeFormHeaderNoPaddingBinding incHeaderColumnPush, IncludeFormHeaderBinding incHeaderPressAlarm,
      IncludeFormSwitchBinding incNotifications, NestedScrollView nestedScroll,
      RecyclerView recyclerView, View shimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.incHeaderColumn = incHeaderColumn;
    this.incHeaderColumnEmail = incHeaderColumnEmail;
    this.incHeaderColumnPush = incHeaderColumnPush;
    this.incHeaderPressAlarm = incHeaderPressAlarm;
    this.incNotifications = incNotifications;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
  }

  @NonNull
  public static FragmentSettingPressAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. attachToRoot decides whether
    // the inflated view is added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingPressAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns the binding created for it, cast to
    // this type.
    return ViewDataBinding.<FragmentSettingPressAlarmBinding>inflateInternal(inflater, R.layout.fragment_setting_press_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingPressAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingPressAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentSettingPressAlarmBinding>inflateInternal(inflater, R.layout.fragment_setting_press_alarm, null, false, component);
  }

  public static FragmentSettingPressAlarmBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingPressAlarmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_setting_press_alarm.
    return (FragmentSettingPressAlarmBinding)bind(component, view, R.layout.fragment_setting_press_alarm);
  }
}
