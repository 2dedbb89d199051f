/*
 * Exposes the views of the system-settings layout that code can reach directly: a form header
 * include and a segmented group of three text-size radio buttons. A subclass constructor fills
 * these final fields once. The static inflate and bind methods obtain the concrete binding through
 * the data binding library, using the default component when none is passed.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import info.hoang8f.android.segmented.SegmentedGroup;

import nl.syrorix.R;

public abstract class ActivitySettingSystemBinding extends ViewDataBinding {
  @NonNull
  public final IncludeFormHeaderBinding incHeaderPressAlarm;
  @NonNull
  public final RadioButton rbBig;
  @NonNull
  public final RadioButton rbNormal;
  @NonNull
  public final RadioButton rbSmall;
  @NonNull
  public final SegmentedGroup sTextSize;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the view arguments are
   * stored as given.
   */
  protected ActivitySettingSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeFormHeaderBinding incHeaderPressAlarm, RadioButton rbBig, RadioButton rbNormal,
      RadioButton rbSmall, SegmentedGroup sTextSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incHeaderPressAlarm = incHeaderPressAlarm;
    this.rbBig = rbBig;
    this.rbNormal = rbNormal;
    this.rbSmall = rbSmall;
    this.sTextSize = sTextSize;
  }

  @NonNull
  public static ActivitySettingSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; when it is false, root still
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingSystemBinding>inflateInternal(inflater, R.layout.activity_setting_system, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the tree is inflated detached and the caller must add it.
    return ViewDataBinding.<ActivitySettingSystemBinding>inflateInternal(inflater, R.layout.activity_setting_system, null, false, component);
  }

  public static ActivitySettingSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingSystemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds when view is the root of this layout; the layout id tells the library which
    // binding to build.
    return (ActivitySettingSystemBinding)bind(component, view, R.layout.activity_setting_system);
  }
}
