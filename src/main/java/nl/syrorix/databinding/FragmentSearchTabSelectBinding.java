/*
 * Declares typed handles for a layout with one form header include, a nested scroll view and a
 * recycler view. Static factories inflate fragment_search_tab_select or bind to an existing view
 * of it. The factories without a component argument pass DataBindingUtil.getDefaultComponent to
 * the deprecated overloads that do the work.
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

public abstract class FragmentSearchTabSelectBinding extends ViewDataBinding {
  @NonNull
  public final IncludeFormHeaderBinding incHeaderType;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only stores the handles; FragmentSearchTabSelectBindingImpl maps and casts each view before
   * calling this.
   */
  protected FragmentSearchTabSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeFormHeaderBinding incHeaderType, NestedScrollView nestedScroll,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incHeaderType = incHeaderType;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentSearchTabSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchTabSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root when attachToRoot is true, and
    // returns the binding for it.
    return ViewDataBinding.<FragmentSearchTabSelectBinding>inflateInternal(inflater, R.layout.fragment_search_tab_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchTabSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchTabSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with no parent and no attaching.
    return ViewDataBinding.<FragmentSearchTabSelectBinding>inflateInternal(inflater, R.layout.fragment_search_tab_select, null, false, component);
  }

  public static FragmentSearchTabSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchTabSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (FragmentSearchTabSelectBinding)bind(component, view, R.layout.fragment_search_tab_select);
  }
}
