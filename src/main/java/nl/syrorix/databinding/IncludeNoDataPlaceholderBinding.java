/*
 * Exposes the two TextViews of the empty-state placeholder layout, a title and a message, and
 * holds a nullable string for each. The static factories inflate the placeholder layout or wrap a
 * view already inflated from it. The component-free overloads insert DataBindingUtil's default
 * component and delegate, so every path ends in inflateInternal or the inherited bind for the same
 * layout id. The two setters are abstract; the subclass stores the text, marks it dirty and
 * requests a rebind, and the getters return the stored fields.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

public abstract class IncludeNoDataPlaceholderBinding extends ViewDataBinding {
  /**
   * Receives the message text; in the subclass this comes from mapped slot 2, while the title
   * comes from slot 1.
   */
  @NonNull
  public final TextView noDataMessage;

  @NonNull
  public final TextView noDataTitle;

  /**
   * Bindable title text, written to noDataTitle on the next binding pass; null is passed to the
   * text adapter as is.
   */
  @Bindable
  protected String mPhTitle;

  @Bindable
  protected String mPhMessage;

  protected IncludeNoDataPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView noDataMessage, TextView noDataTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataMessage = noDataMessage;
    this.noDataTitle = noDataTitle;
  }

  /**
   * The subclass stores the title, marks bit 0x2 and schedules a rebind.
   */
  public abstract void setPhTitle(@Nullable String phTitle);

  @Nullable
  public String getPhTitle() {
    return mPhTitle;
  }

  /**
   * The subclass stores the message, marks bit 0x1 and schedules a rebind.
   */
  public abstract void setPhMessage(@Nullable String phMessage);

  @Nullable
  public String getPhMessage() {
    return mPhMessage;
  }

  @NonNull
  @Deprecated
  public static IncludeNoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only attaches the inflated view to root when attachToRoot is true; otherwise root just
    // provides layout parameters.
    return ViewDataBinding.<IncludeNoDataPlaceholderBinding>inflateInternal(inflater, R.layout.include_no_data_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to an inflate with no parent and no attaching, so the caller must insert the
    // returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeNoDataPlaceholderBinding>inflateInternal(inflater, R.layout.include_no_data_placeholder, null, false, component);
  }

  @NonNull
  public static IncludeNoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeNoDataPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeNoDataPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree inflated from the placeholder layout and narrows the result to this type.
    return (IncludeNoDataPlaceholderBinding)bind(component, view, R.layout.include_no_data_placeholder);
  }
}
