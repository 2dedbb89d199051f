/*
 * Gives typed access to the include_toolbar_search_result layout: the left icon button, the title
 * holder and the save button as fields, plus two bound values for the title and the left icon.
 * IncludeToolbarSearchResultBindingImpl implements the abstract setters by storing the value,
 * marking a dirty bit and requesting a rebind. Its executeBindings then writes the title into the
 * unnamed TextView and the icon into btnLeftButton. Unlike include_toolbar, this layout has no
 * right icon, and the save button is a plain TextView. The inflate and bind overloads without a
 * component fill in the default component.
 */
package nl.syrorix.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

/**
 * Holds the left button, title holder and save button of include_toolbar_search_result together
 * with tbTitle and the left icon. The title view has no id and is kept by the subclass.
 */
public abstract class IncludeToolbarSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLeftButton;

  /**
   * No binding pass writes this view, so its text and click handling are left to the code that
   * holds the binding.
   */
  @NonNull
  public final TextView btnSaveSearchResult;

  /**
   * This view is found only by id and the bindings never write to it, so callers can change it
   * directly.
   */
  @NonNull
  public final RelativeLayout llToolbarTitle;

  @Bindable
  protected String mTbTitle;

  @Bindable
  protected Drawable mTbLeftIcon;

  protected IncludeToolbarSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnLeftButton, TextView btnSaveSearchResult,
      RelativeLayout llToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeftButton = btnLeftButton;
    this.btnSaveSearchResult = btnSaveSearchResult;
    this.llToolbarTitle = llToolbarTitle;
  }

  public abstract void setTbTitle(@Nullable String tbTitle);

  /**
   * Returns the stored title at once, even when the view has not yet been rebound.
   */
  @Nullable
  public String getTbTitle() {
    return mTbTitle;
  }

  public abstract void setTbLeftIcon(@Nullable Drawable tbLeftIcon);

  @Nullable
  public Drawable getTbLeftIcon() {
    return mTbLeftIcon;
  }

  @NonNull
  @Deprecated
  public static IncludeToolbarSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeToolbarSearchResultBinding>inflateInternal(inflater, R.layout.include_toolbar_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeToolbarSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeToolbarSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<IncludeToolbarSearchResultBinding>inflateInternal(inflater, R.layout.include_toolbar_search_result, null, false, component);
  }

  @NonNull
  public static IncludeToolbarSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeToolbarSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeToolbarSearchResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an include_toolbar_search_result layout for this cast to hold.
    return (IncludeToolbarSearchResultBinding)bind(component, view, R.layout.include_toolbar_search_result);
  }
}
