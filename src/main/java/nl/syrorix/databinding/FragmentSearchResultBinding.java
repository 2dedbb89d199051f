/*
 * Holds typed references to the views of the fragment_search_result layout: a RelativeLayout named
 * loading, a ProgressBar, a RecyclerView, a plain View named shimmer and the nested binding of a
 * no-data placeholder. The inflate methods create the layout through
 * ViewDataBinding.inflateInternal and the bind methods wrap a view already inflated from it, each
 * returning this abstract type with final fields set once by its constructor.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.syrorix.R;

public abstract class FragmentSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout loading;

  /**
   * A nested binding rather than a view, so the placeholder's own views are reached through
   * IncludeNoDataPlaceholderBinding.
   */
  @NonNull
  public final IncludeNoDataPlaceholderBinding noDataPlaceHolder;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shimmer;

  protected FragmentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout loading, IncludeNoDataPlaceholderBinding noDataPlaceHolder,
      ProgressBar progressBar1, RecyclerView recyclerView, View shimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.noDataPlaceHolder = noDataPlaceHolder;
    this.progressBar1 = progressBar1;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Like the three-argument overload, but with an explicit binding component instead of the
    // library default.
    return ViewDataBinding.<FragmentSearchResultBinding>inflateInternal(inflater, R.layout.fragment_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentSearchResultBinding>inflateInternal(inflater, R.layout.fragment_search_result, null, false, component);
  }

  public static FragmentSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_search_result and resolves to a
    // subclass of this type.
    return (FragmentSearchResultBinding)bind(component, view, R.layout.fragment_search_result);
  }
}
