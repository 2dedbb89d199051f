/*
 * Declares typed handles for a screen with a form header include, a switch include, a nested
 * scroll view and a recycler view. Static factories either inflate the
 * fragment_search_source_select layout or attach to an existing view of it. Every factory funnels
 * into ViewDataBinding.inflateInternal or bind, and uses the default binding component when none
 * is given.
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

public abstract class FragmentSearchSourceSelectBinding extends ViewDataBinding {
  @NonNull
  public final IncludeFormHeaderBinding incHeaderType;

  @NonNull
  public final IncludeFormSwitchBinding incSelectAll;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the four views arrive already mapped and
   * are kept as final fields.
   */
  protected FragmentSearchSourceSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeFormHeaderBinding incHeaderType, IncludeFormSwitchBinding incSelectAll,
      NestedScrollView nestedScroll, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incHeaderType = incHeaderType;
    this.incSelectAll = incSelectAll;
    this.nestedScroll = nestedScroll;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentSearchSourceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchSourceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchSourceSelectBinding>inflateInternal(inflater, R.layout.fragment_search_source_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchSourceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchSourceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentSearchSourceSelectBinding>inflateInternal(inflater, R.layout.fragment_search_source_select, null, false, component);
  }

  public static FragmentSearchSourceSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchSourceSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding over a view already inflated from this layout and casts the result to
    // this type.
    return (FragmentSearchSourceSelectBinding)bind(component, view, R.layout.fragment_search_source_select);
  }
}
