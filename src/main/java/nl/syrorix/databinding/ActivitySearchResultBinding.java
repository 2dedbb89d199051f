/*
 * Abstract data binding for the activity_search_result layout, holding the fragment container and
 * the binding of the included search-result toolbar. The static inflate and bind factories give
 * the layout id to ViewDataBinding, whose mapper builds the concrete subclass and passes the
 * mapped views to the constructor in field order; overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for the activity_search_result layout: the fragment container and the included search
 * result toolbar.
 */
public abstract class ActivitySearchResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout subFrameLayout;

  /**
   * A binding object for the included toolbar layout rather than a view, so its own views are
   * reached through its fields.
   */
  @NonNull
  public final IncludeToolbarSearchResultBinding toolbar;

  /**
   * Parameters are in field order and must line up with the casts in ActivitySearchResultBindingImpl.
   */
  protected ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout subFrameLayout, IncludeToolbarSearchResultBinding toolbar) {
    // The local field count tells the base class how many included bindings or observables it must
    // track for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.subFrameLayout = subFrameLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Called with a null parent and attachToRoot false, so the returned root stays detached until
    // the caller adds it.
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, null, false, component);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_search_result layout.
    return (ActivitySearchResultBinding)bind(component, view, R.layout.activity_search_result);
  }
}
