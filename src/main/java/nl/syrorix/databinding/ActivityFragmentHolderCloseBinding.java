/*
 * Gives typed access to the views of the activity_fragment_holder_close layout: a FrameLayout and
 * an included toolbar binding. You get an instance in one of two ways. An inflate overload builds
 * the view tree. A bind overload wraps a tree that is already inflated. The short overloads pass
 * DataBindingUtil's default component on to the deprecated long ones, which hand the layout id to
 * ViewDataBinding. A subclass finds the views and passes them into the protected constructor.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

public abstract class ActivityFragmentHolderCloseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout subFrameLayout;

  @NonNull
  public final IncludeToolbarBinding toolbar;

  protected ActivityFragmentHolderCloseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout subFrameLayout, IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subFrameLayout = subFrameLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFragmentHolderCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFragmentHolderCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new tree is not
    // added to it.
    return ViewDataBinding.<ActivityFragmentHolderCloseBinding>inflateInternal(inflater, R.layout.activity_fragment_holder_close, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFragmentHolderCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFragmentHolderCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFragmentHolderCloseBinding>inflateInternal(inflater, R.layout.activity_fragment_holder_close, null, false, component);
  }

  @NonNull
  public static ActivityFragmentHolderCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFragmentHolderCloseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout id.
    return (ActivityFragmentHolderCloseBinding)bind(component, view, R.layout.activity_fragment_holder_close);
  }
}
