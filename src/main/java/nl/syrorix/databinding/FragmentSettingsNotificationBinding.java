/*
 * Declares the typed handle for the notification settings layout. It exposes a permission button,
 * a no-permission container, an expandable list, loading and progress views, a shimmer view and an
 * included no-data placeholder as public final fields. The static inflate and bind overloads all
 * target R.layout.fragment_settings_notification, and the overloads without a component supply
 * DataBindingUtil's default component.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

public abstract class FragmentSettingsNotificationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPermission;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ExpandableListView lvExp;

  @NonNull
  public final IncludeNoDataPlaceholderBinding noDataPlaceHolder;

  @NonNull
  public final RelativeLayout noPermissionView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final View shimmer;

  /**
   * Called only by subclasses, which pass the views already found in the inflated tree and the
   * count of observed local fields for the base class.
   */
  protected FragmentSettingsNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPermission, RelativeLayout loading,
      ExpandableListView lvExp, IncludeNoDataPlaceholderBinding noDataPlaceHolder,
      RelativeLayout noPermissionView, ProgressBar progressBar1, View shimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPermission = btnPermission;
    this.loading = loading;
    this.lvExp = lvExp;
    this.noDataPlaceHolder = noDataPlaceHolder;
    this.noPermissionView = noPermissionView;
    this.progressBar1 = progressBar1;
    this.shimmer = shimmer;
  }

  @NonNull
  public static FragmentSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the result is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsNotificationBinding>inflateInternal(inflater, R.layout.fragment_settings_notification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy.
    return ViewDataBinding.<FragmentSettingsNotificationBinding>inflateInternal(inflater, R.layout.fragment_settings_notification, null, false, component);
  }

  public static FragmentSettingsNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_settings_notification.
    return (FragmentSettingsNotificationBinding)bind(component, view, R.layout.fragment_settings_notification);
  }
}
