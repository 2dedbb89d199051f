/*
 * Abstract data-binding type for the activity_fragment_holder_back layout. It exposes a
 * FrameLayout meant to host content and the included toolbar binding. Its static factories either
 * inflate that layout or attach a binding to an existing view of it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the component-taking versions, which
 * call ViewDataBinding.inflateInternal or bind with this layout's id.
 * ActivityFragmentHolderBackBindingImpl builds the instance and handles updates.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

public abstract class ActivityFragmentHolderBackBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout subFrameLayout;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  /**
   * The Impl passes 1 for _localFieldCount, because the toolbar is the only observed field.
   */
  protected ActivityFragmentHolderBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout subFrameLayout, IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subFrameLayout = subFrameLayout;
    this.toolbar = toolbar;
  }

  public static ActivityFragmentHolderBackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFragmentHolderBackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The resource id ties this factory to the layout, and the generic type fixes the returned
    // binding class.
    return ViewDataBinding.<ActivityFragmentHolderBackBinding>inflateInternal(inflater, R.layout.activity_fragment_holder_back, root, attachToRoot, component);
  }

  public static ActivityFragmentHolderBackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFragmentHolderBackBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root view.
    return ViewDataBinding.<ActivityFragmentHolderBackBinding>inflateInternal(inflater, R.layout.activity_fragment_holder_back, null, false, component);
  }

  public static ActivityFragmentHolderBackBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFragmentHolderBackBinding bind(View view, Object component) {
    // Binds an already inflated view of this layout instead of creating a new view tree.
    return (ActivityFragmentHolderBackBinding)bind(component, view, R.layout.activity_fragment_holder_back);
  }
}
