package nl.syrorix.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;

public class IncludeSecondaryButtonBindingImpl extends IncludeSecondaryButtonBinding {

  /**
   * There are no included layouts and no views found only by id. The title is located through its
   * binding tag.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  private final RelativeLayout mboundView0;

  private final TextView mboundView1;

  /**
   * Every bit starts dirty until the constructor's invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1L;

  public IncludeSecondaryButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 is the root, 1 the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private IncludeSecondaryButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is a full invalidation. incTitle sets 0x1.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.incTitle == variableId) {
          // A non-String value throws ClassCastException here. Unknown ids return false.
          setIncTitle((String) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setIncTitle(@Nullable String IncTitle) {
    this.mIncTitle = IncTitle;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // This id must match the one checked in setVariable.
    notifyPropertyChanged(BR.incTitle);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Read and clear under the lock, so a setter running during this pass schedules another
        // rebind instead of being dropped.
        mDirtyFlags = 0;
    }
    java.lang.String incTitle = this.mIncTitle;

    // 0x3 means incTitle changed or a full invalidation happened.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, incTitle);
    }
  }

  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    return false;
  }
}
