/*
 * Declares the view handles of the share-search layout (a header row, a text field row, a tab
 * selector button and a save button) along with the static ways to inflate or bind it. The
 * constructor stores whatever the implementing subclass passes. All inflate and bind overloads
 * target fragment_search_result_share. The overloads without a component argument use
 * DataBindingUtil's default component before delegating to the deprecated forms.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

public abstract class FragmentSearchResultShareBinding extends ViewDataBinding {
  @NonNull
  public final IncludeButtonBinding btnSave;

  @NonNull
  public final Button btnSelectTab;

  @NonNull
  public final IncludeFormHeaderBinding incHeader1;

  @NonNull
  public final IncludeFormEditTextBinding incTabName;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of fields that the implementing
   * subclass observes.
   */
  protected FragmentSearchResultShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeButtonBinding btnSave, Button btnSelectTab,
      IncludeFormHeaderBinding incHeader1, IncludeFormEditTextBinding incTabName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnSelectTab = btnSelectTab;
    this.incHeader1 = incHeader1;
    this.incTabName = incTabName;
  }

  @NonNull
  public static FragmentSearchResultShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so a component installed through DataBindingUtil applies
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false but root is given, the root only supplies layout parameters for
    // the inflated view and does not become its parent.
    return ViewDataBinding.<FragmentSearchResultShareBinding>inflateInternal(inflater, R.layout.fragment_search_result_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchResultShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned view has no parent until the caller
    // adds it.
    return ViewDataBinding.<FragmentSearchResultShareBinding>inflateInternal(inflater, R.layout.fragment_search_result_share, null, false, component);
  }

  public static FragmentSearchResultShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for a view already inflated from fragment_search_result_share. The cast
    // depends on the view coming from that layout.
    return (FragmentSearchResultShareBinding)bind(component, view, R.layout.fragment_search_result_share);
  }
}
