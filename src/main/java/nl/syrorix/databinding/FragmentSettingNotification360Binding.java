/*
 * Declares typed handles for a layout holding a button include, a form header include, a form
 * switch include and a nested scroll view. Static factories inflate
 * fragment_setting_notification_360 or bind to an existing view of it. Each public factory without
 * a component argument delegates to a deprecated overload with
 * DataBindingUtil.getDefaultComponent, and those overloads call ViewDataBinding directly.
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

import nl.syrorix.R;

public abstract class FragmentSettingNotification360Binding extends ViewDataBinding {
  @NonNull
  public final IncludeButtonBinding btnSave;

  @NonNull
  public final IncludeFormHeaderBinding incHeaderPressAlarm;

  @NonNull
  public final IncludeFormSwitchBinding incNotifications;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScroll;

  /**
   * Stores the four handles as given; the caller must already have mapped and cast them from the
   * view tree.
   */
  protected FragmentSettingNotification360Binding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeButtonBinding btnSave, IncludeFormHeaderBinding incHeaderPressAlarm,
      IncludeFormSwitchBinding incNotifications, NestedScrollView nestedScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.incHeaderPressAlarm = incHeaderPressAlarm;
    this.incNotifications = incNotifications;
    this.nestedScroll = nestedScroll;
  }

  @NonNull
  public static FragmentSettingNotification360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingNotification360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingNotification360Binding>inflateInternal(inflater, R.layout.fragment_setting_notification_360, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingNotification360Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingNotification360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attaching, so the view is returned detached.
    return ViewDataBinding.<FragmentSettingNotification360Binding>inflateInternal(inflater, R.layout.fragment_setting_notification_360, null, false, component);
  }

  public static FragmentSettingNotification360Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingNotification360Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for a view already inflated from this layout rather than inflating a new
    // one.
    return (FragmentSettingNotification360Binding)bind(component, view, R.layout.fragment_setting_notification_360);
  }
}
