/*
 * Exposes the views of the calendar fragment layout: a week strip, a 24-hour toggle, search and
 * options buttons, a swipe-to-refresh list, loading and shimmer views, a fixed top row and a
 * no-data placeholder include. All fields are final and set once by a subclass constructor. The
 * static inflate and bind methods ask the data binding library for the concrete binding of the
 * calendar layout, falling back to the default component.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nl.syrorix.R;
import nl.syrorix.helper.weekview.WeekCalendar;

public abstract class FragmentCalendarBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox btn24Hours;

  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final IncludeNoDataPlaceholderBinding noDataPlaceHolder;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View shimmer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final RelativeLayout topFixedItem;

  @NonNull
  public final WeekCalendar topWeekView;

  /**
   * The view arguments are stored unchanged; _localFieldCount goes to the base class.
   */
  protected FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox btn24Hours, ImageView btnOptions, ImageView btnSearch, RelativeLayout loading,
      IncludeNoDataPlaceholderBinding noDataPlaceHolder, RecyclerView recyclerView, View shimmer,
      SwipeRefreshLayout swipeContainer, RelativeLayout topFixedItem, WeekCalendar topWeekView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn24Hours = btn24Hours;
    this.btnOptions = btnOptions;
    this.btnSearch = btnSearch;
    this.loading = loading;
    this.noDataPlaceHolder = noDataPlaceHolder;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
    this.swipeContainer = swipeContainer;
    this.topFixedItem = topFixedItem;
    this.topWeekView = topWeekView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root; root, when given, supplies layout
    // parameters.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, null, false, component);
  }

  public static FragmentCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for view; view must be the root of the calendar layout.
    return (FragmentCalendarBinding)bind(component, view, R.layout.fragment_calendar);
  }
}
