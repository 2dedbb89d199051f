/*
 * Abstract data binding for the activity_search_edit layout, exposing its single FrameLayout. The
 * inflate and bind factories hand the layout id to ViewDataBinding, and the mapper creates
 * ActivitySearchEditBindingImpl, which passes the layout root itself as subFrameLayout and
 * observes no local fields.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

/**
 * Binding for the activity_search_edit layout. Its only view is the fragment container, which is
 * also the layout root. SearchEditActivity and NewsImageViewerActivity both use this layout.
 */
public abstract class ActivitySearchEditBinding extends ViewDataBinding {
  /**
   * Same object as getRoot(), because the implementing class casts binding slot 0, the layout
   * root, into this field.
   */
  @NonNull
  public final FrameLayout subFrameLayout;

  protected ActivitySearchEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout subFrameLayout) {
    // The implementing class passes 0 here, as it has no included bindings or observables to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.subFrameLayout = subFrameLayout;
  }

  @NonNull
  public static ActivitySearchEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults to DataBindingUtil.getDefaultComponent(), which is null unless the app has set a
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchEditBinding>inflateInternal(inflater, R.layout.activity_search_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached; the caller adds the root view itself.
    return ViewDataBinding.<ActivitySearchEditBinding>inflateInternal(inflater, R.layout.activity_search_edit, null, false, component);
  }

  @NonNull
  public static ActivitySearchEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_search_edit layout.
    return (ActivitySearchEditBinding)bind(component, view, R.layout.activity_search_edit);
  }
}
