/*
 * Gives typed access to the include_toolbar layout: its two icon buttons as fields, plus three
 * bound values for the title and the left and right icons. The setters are abstract;
 * IncludeToolbarBindingImpl stores each value, marks its dirty bit, notifies listeners and
 * requests a rebind. Its next executeBindings then pushes the title into the unnamed TextView and
 * the icons into btnLeftButton and btnRightButton. The inflate and bind overloads without a
 * component supply the default component and delegate to the deprecated ones.
 */
package nl.syrorix.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

/**
 * Holds the two icon buttons of include_toolbar together with tbTitle and the two icons. The title
 * view has no id and is kept by the subclass.
 */
public abstract class IncludeToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLeftButton;

  @NonNull
  public final ImageView btnRightButton;

  @Bindable
  protected String mTbTitle;

  @Bindable
  protected Drawable mTbLeftIcon;

  @Bindable
  protected Drawable mTbRightIcon;

  protected IncludeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLeftButton, ImageView btnRightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeftButton = btnLeftButton;
    this.btnRightButton = btnRightButton;
  }

  public abstract void setTbTitle(@Nullable String tbTitle);

  /**
   * Returns the last value set even when no binding pass has run since, so the TextView can still
   * show an older title.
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

  /**
   * A null icon leaves the right button empty.
   */
  public abstract void setTbRightIcon(@Nullable Drawable tbRightIcon);

  @Nullable
  public Drawable getTbRightIcon() {
    return mTbRightIcon;
  }

  @NonNull
  @Deprecated
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeToolbarBinding>inflateInternal(inflater, R.layout.include_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view gets no parent and is not attached, so the caller must add getRoot() to its
    // container.
    return ViewDataBinding.<IncludeToolbarBinding>inflateInternal(inflater, R.layout.include_toolbar, null, false, component);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a toolbar that is already inflated, such as one pulled in by an include.
   */
  public static IncludeToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an include_toolbar layout for this cast to hold.
    return (IncludeToolbarBinding)bind(component, view, R.layout.include_toolbar);
  }
}
