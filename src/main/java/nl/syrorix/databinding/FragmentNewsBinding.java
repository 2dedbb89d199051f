/*
 * Declares typed references to the views of the news column layout, plus static entry points that
 * inflate that layout or bind an existing view of it. Locating the views is left to the
 * implementing subclass. Each overload without a component forwards to its deprecated twin with
 * DataBindingUtil's default component, and that twin asks ViewDataBinding to inflate or bind
 * R.layout.fragment_news. The constructor only stores views the subclass has already found, so
 * every field is set once and stays final for the binding's life.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import nl.syrorix.R;

/**
 * Binding for the fragment_news layout (one news column): the pull-to-refresh list, the section,
 * region and search bars, the new-articles and live-agenda banners, the shimmer placeholder and
 * two no-data placeholder includes. The no-internet placeholder include is not exposed.
 */
public abstract class FragmentNewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView agendaLiveCount;

  @NonNull
  public final TextView agendaLiveTitle;

  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final TextView btnSearchCancel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout liveAgendaView;

  /**
   * Nested binding for the first no-data include rather than a plain view; it has its own binding
   * pass, which the implementing class drives alongside this one.
   */
  @NonNull
  public final IncludeNoDataPlaceholderBinding noDataPlaceHolder;

  /**
   * Same type and layout as noDataPlaceHolder, so only include order tells them apart; the
   * implementing class gives each one different texts, and swapping them would show the wrong
   * message.
   */
  @NonNull
  public final IncludeNoDataPlaceholderBinding noDataPlaceHolderDefaultSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout regionView;

  @NonNull
  public final RelativeLayout rlNewArticleAvailable;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final RelativeLayout searchViewHolder;

  @NonNull
  public final RelativeLayout sectionView;

  @NonNull
  public final LinearLayout shimmerInflateView;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final Spinner spRegion;

  @NonNull
  public final Spinner spSection;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNewArticleAvailable;

  @NonNull
  public final TextView tvRegionHint;

  @NonNull
  public final TextView tvSectionHint;

  /**
   * Parameters are in alphabetical order, matching the fields, and must line up with the casts in
   * FragmentNewsBindingImpl. Several share a type, so swapping two of them compiles but binds the
   * wrong view.
   */
  protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agendaLiveCount, TextView agendaLiveTitle, ImageView btnOptions,
      TextView btnSearchCancel, EditText etSearch, RelativeLayout liveAgendaView,
      IncludeNoDataPlaceholderBinding noDataPlaceHolder,
      IncludeNoDataPlaceholderBinding noDataPlaceHolderDefaultSearch, RecyclerView recyclerView,
      RelativeLayout regionView, RelativeLayout rlNewArticleAvailable, LinearLayout searchView,
      RelativeLayout searchViewHolder, RelativeLayout sectionView, LinearLayout shimmerInflateView,
      ShimmerFrameLayout shimmerView, Spinner spRegion, Spinner spSection,
      SwipeRefreshLayout swipeContainer, TextView tvNewArticleAvailable, TextView tvRegionHint,
      TextView tvSectionHint) {
    // _localFieldCount sizes the superclass's table of observed local fields; the implementing
    // class passes 2, one per no-data placeholder include.
    super(_bindingComponent, _root, _localFieldCount);
    this.agendaLiveCount = agendaLiveCount;
    this.agendaLiveTitle = agendaLiveTitle;
    this.btnOptions = btnOptions;
    this.btnSearchCancel = btnSearchCancel;
    this.etSearch = etSearch;
    this.liveAgendaView = liveAgendaView;
    this.noDataPlaceHolder = noDataPlaceHolder;
    this.noDataPlaceHolderDefaultSearch = noDataPlaceHolderDefaultSearch;
    this.recyclerView = recyclerView;
    this.regionView = regionView;
    this.rlNewArticleAvailable = rlNewArticleAvailable;
    this.searchView = searchView;
    this.searchViewHolder = searchViewHolder;
    this.sectionView = sectionView;
    this.shimmerInflateView = shimmerInflateView;
    this.shimmerView = shimmerView;
    this.spRegion = spRegion;
    this.spSection = spSection;
    this.swipeContainer = swipeContainer;
    this.tvNewArticleAvailable = tvNewArticleAvailable;
    this.tvRegionHint = tvRegionHint;
    this.tvSectionHint = tvSectionHint;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, using the application-wide default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless convenience form; the result comes back detached from any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, component);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_news layout.
    return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
  }
}
