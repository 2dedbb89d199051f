/*
 * Declares the view handles of the save-search form layout, along with the static ways to inflate
 * or bind it. Each public field holds either a plain widget or the binding of an included form
 * row, and the constructor assigns each one once from what the implementing subclass passes. All
 * inflate and bind overloads target the fragment_search_result_save layout. The overloads without
 * a component argument supply DataBindingUtil's default component and delegate to the deprecated
 * forms that take one.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

public abstract class FragmentSearchResultSaveBinding extends ViewDataBinding {
  @NonNull
  public final IncludeButtonBinding btnSave;

  @NonNull
  public final Button btnSelectTab;

  @NonNull
  public final IncludeFormSwitchBinding incAddAsShared;

  @NonNull
  public final IncludeFormEditTextBinding incColumnName;

  @NonNull
  public final IncludeFormHeaderBinding incHeader1;

  @NonNull
  public final IncludeFormHeaderBinding incHeader2;

  @NonNull
  public final IncludeFormEditTextBinding incNewWorkSpaceName;

  @NonNull
  public final IncludeFormEditTextBinding incTabName;

  @NonNull
  public final LinearLayout llAddAsShared;

  @NonNull
  public final LinearLayout llNewTabHolder;

  @NonNull
  public final LinearLayout llShareFolderSelectedInfo;

  @NonNull
  public final TextView tvShareFolderSelectedInfo;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. The save-screen
   * implementation passes 7, one for each included binding.
   */
  protected FragmentSearchResultSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeButtonBinding btnSave, Button btnSelectTab, IncludeFormSwitchBinding incAddAsShared,
      IncludeFormEditTextBinding incColumnName, IncludeFormHeaderBinding incHeader1,
      IncludeFormHeaderBinding incHeader2, IncludeFormEditTextBinding incNewWorkSpaceName,
      IncludeFormEditTextBinding incTabName, LinearLayout llAddAsShared, LinearLayout llNewTabHolder,
      LinearLayout llShareFolderSelectedInfo, TextView tvShareFolderSelectedInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnSelectTab = btnSelectTab;
    this.incAddAsShared = incAddAsShared;
    this.incColumnName = incColumnName;
    this.incHeader1 = incHeader1;
    this.incHeader2 = incHeader2;
    this.incNewWorkSpaceName = incNewWorkSpaceName;
    this.incTabName = incTabName;
    this.llAddAsShared = llAddAsShared;
    this.llNewTabHolder = llNewTabHolder;
    this.llShareFolderSelectedInfo = llShareFolderSelectedInfo;
    this.tvShareFolderSelectedInfo = tvShareFolderSelectedInfo;
  }

  @NonNull
  public static FragmentSearchResultSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so any component installed there applies to
    // this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the layout's binding typed as this class.
    return ViewDataBinding.<FragmentSearchResultSaveBinding>inflateInternal(inflater, R.layout.fragment_search_result_save, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchResultSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the call resolves to a null root with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the inflated view has no parent, and the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentSearchResultSaveBinding>inflateInternal(inflater, R.layout.fragment_search_result_save, null, false, component);
  }

  public static FragmentSearchResultSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for a view already inflated from fragment_search_result_save. The cast
    // depends on the view coming from that layout.
    return (FragmentSearchResultSaveBinding)bind(component, view, R.layout.fragment_search_result_save);
  }
}
