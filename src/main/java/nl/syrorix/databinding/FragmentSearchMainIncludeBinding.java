/*
 * Holds typed references to the views and nested bindings of the fragment_search_main_include
 * layout, so a fragment can reach the search form's widgets without looking them up by id. The
 * static inflate methods create that layout through ViewDataBinding.inflateInternal, and the bind
 * methods wrap a view that is already inflated; both return this abstract type, and
 * FragmentSearchMainIncludeBindingImpl supplies the concrete instance that fills the fields. Every
 * field is final and assigned once in the constructor, so a reference stays fixed for the life of
 * the binding.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import nl.syrorix.R;

/**
 * Abstract so callers depend only on the field set; the inflate and bind methods return whichever
 * concrete binding the data binding library maps to fragment_search_main_include.
 */
public abstract class FragmentSearchMainIncludeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout advancedSearch;

  @NonNull
  public final Button btnFromDate;

  @NonNull
  public final Button btnPeriodSelector;

  /**
   * Unlike the plain Button fields, this is the binding of an included layout, so its views and
   * its title are reached through IncludeButtonBinding rather than directly.
   */
  @NonNull
  public final IncludeButtonBinding btnSave;

  @NonNull
  public final Button btnToDate;

  @NonNull
  public final EditText etSearch;

  /**
   * The inc* fields are bindings of included form rows and headers; their labels are filled in by
   * the concrete subclass from string resources, not by callers.
   */
  @NonNull
  public final IncludeFormSwitchCompactBinding incAdvancedSearch;

  @NonNull
  public final IncludeFormEditTextBinding incAuthor;

  @NonNull
  public final IncludeFormSwitchCompactBinding incBron;

  @NonNull
  public final IncludeFormEditTextBinding incFromData;

  @NonNull
  public final IncludeFormHeaderEmptyBinding incHeader1;

  @NonNull
  public final IncludeFormHeaderEmptyBinding incHeader2;

  @NonNull
  public final IncludeFormHeaderCompactBinding incHeader3;

  @NonNull
  public final IncludeFormHeaderEmptyBinding incHeader4;

  @NonNull
  public final IncludeFormEditTextBinding incPeriod;

  @NonNull
  public final IncludeFormEditTextBinding incTitle;

  @NonNull
  public final IncludeFormEditTextBinding incToData;

  @NonNull
  public final LinearLayout keyBoardCloseArea;

  @NonNull
  public final LinearLayout llAdvancedOptions;

  @NonNull
  public final LinearLayout llRecyclerView;

  @NonNull
  public final LinearLayout llSelectPeriod;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RadioButton rbAgenda;

  @NonNull
  public final RadioButton rbAgendaFake;

  @NonNull
  public final RadioButton rbNews;

  @NonNull
  public final RadioButton rbNewsFake;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SegmentedGroup searchType;

  @NonNull
  public final SegmentedGroup searchTypeFake;

  @NonNull
  public final SegmentedGroup searchTypeNewsFake;

  /**
   * The subclass passes 12 as _localFieldCount, one slot per included binding it tracks; the
   * widget arguments arrive in the order of the fields and are stored unchanged.
   */
  protected FragmentSearchMainIncludeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout advancedSearch, Button btnFromDate, Button btnPeriodSelector,
      IncludeButtonBinding btnSave, Button btnToDate, EditText etSearch,
      IncludeFormSwitchCompactBinding incAdvancedSearch, IncludeFormEditTextBinding incAuthor,
      IncludeFormSwitchCompactBinding incBron, IncludeFormEditTextBinding incFromData,
      IncludeFormHeaderEmptyBinding incHeader1, IncludeFormHeaderEmptyBinding incHeader2,
      IncludeFormHeaderCompactBinding incHeader3, IncludeFormHeaderEmptyBinding incHeader4,
      IncludeFormEditTextBinding incPeriod, IncludeFormEditTextBinding incTitle,
      IncludeFormEditTextBinding incToData, LinearLayout keyBoardCloseArea,
      LinearLayout llAdvancedOptions, LinearLayout llRecyclerView, LinearLayout llSelectPeriod,
      NestedScrollView nestedScroll, RadioButton rbAgenda, RadioButton rbAgendaFake,
      RadioButton rbNews, RadioButton rbNewsFake, RecyclerView recyclerView,
      SegmentedGroup searchType, SegmentedGroup searchTypeFake,
      SegmentedGroup searchTypeNewsFake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedSearch = advancedSearch;
    this.btnFromDate = btnFromDate;
    this.btnPeriodSelector = btnPeriodSelector;
    this.btnSave = btnSave;
    this.btnToDate = btnToDate;
    this.etSearch = etSearch;
    this.incAdvancedSearch = incAdvancedSearch;
    this.incAuthor = incAuthor;
    this.incBron = incBron;
    this.incFromData = incFromData;
    this.incHeader1 = incHeader1;
    this.incHeader2 = incHeader2;
    this.incHeader3 = incHeader3;
    this.incHeader4 = incHeader4;
    this.incPeriod = incPeriod;
    this.incTitle = incTitle;
    this.incToData = incToData;
    this.keyBoardCloseArea = keyBoardCloseArea;
    this.llAdvancedOptions = llAdvancedOptions;
    this.llRecyclerView = llRecyclerView;
    this.llSelectPeriod = llSelectPeriod;
    this.nestedScroll = nestedScroll;
    this.rbAgenda = rbAgenda;
    this.rbAgendaFake = rbAgendaFake;
    this.rbNews = rbNews;
    this.rbNewsFake = rbNewsFake;
    this.recyclerView = recyclerView;
    this.searchType = searchType;
    this.searchTypeFake = searchTypeFake;
    this.searchTypeNewsFake = searchTypeNewsFake;
  }

  /**
   * Uses the library's default binding component; root and attachToRoot behave as in
   * LayoutInflater.inflate, so with attachToRoot false the root only supplies layout parameters.
   */
  @NonNull
  public static FragmentSearchMainIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchMainIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflate overloads end here or at the parentless variant below, and both pass the same
    // layout id, R.layout.fragment_search_main_include.
    return ViewDataBinding.<FragmentSearchMainIncludeBinding>inflateInternal(inflater, R.layout.fragment_search_main_include, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentSearchMainIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchMainIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchMainIncludeBinding>inflateInternal(inflater, R.layout.fragment_search_main_include, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_search_main_include instead of inflating a new
   * one.
   */
  public static FragmentSearchMainIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchMainIncludeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library resolves this layout id to a subclass of this type.
    return (FragmentSearchMainIncludeBinding)bind(component, view, R.layout.fragment_search_main_include);
  }
}
