package nl.syrorix.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;
import nl.syrorix.R;

public class IncludeToolbarBindingImpl extends IncludeToolbarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The icon buttons are found by id, not by a binding tag: btnLeftButton keeps its layout tag
    // "BACK", which BaseToolBarActivity reads on a click. Their tags are therefore never cleared.
    sViewsWithIds.put(R.id.btnLeftButton, 2);
    sViewsWithIds.put(R.id.btnRightButton, 3);
  }
  // views
  private final RelativeLayout mboundView0;

  private final TextView mboundView1;

  /**
   * Every bit starts dirty until the constructor's invalidateAll sets 0x8.
   */
  private long mDirtyFlags = -1L;

  public IncludeToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root, 1 the title, 2 the left button, 3 the right button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private IncludeToolbarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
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
        // 0x8 is a full invalidation. tbTitle sets 0x1, tbLeftIcon 0x2 and tbRightIcon 0x4.
        mDirtyFlags = 0x8L;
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
      if (BR.tbTitle == variableId) {
          // A value of the wrong type throws ClassCastException here. Unknown ids return false.
          setTbTitle((String) variable);
      } else if (BR.tbLeftIcon == variableId) {
          setTbLeftIcon((Drawable) variable);
      } else if (BR.tbRightIcon == variableId) {
          setTbRightIcon((Drawable) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setTbTitle(@Nullable String TbTitle) {
    this.mTbTitle = TbTitle;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // These ids must match the ones checked in setVariable.
    notifyPropertyChanged(BR.tbTitle);
    super.requestRebind();
  }

  @Override
  public void setTbLeftIcon(@Nullable Drawable TbLeftIcon) {
    this.mTbLeftIcon = TbLeftIcon;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.tbLeftIcon);
    super.requestRebind();
  }

  @Override
  public void setTbRightIcon(@Nullable Drawable TbRightIcon) {
    this.mTbRightIcon = TbRightIcon;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.tbRightIcon);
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
    java.lang.String tbTitle = this.mTbTitle;
    android.graphics.drawable.Drawable tbLeftIcon = this.mTbLeftIcon;
    android.graphics.drawable.Drawable tbRightIcon = this.mTbRightIcon;

    // Each mask is the variable's own bit plus the full-invalidation bit 0x8.
    if ((dirtyFlags & 0x9L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tbTitle);
    }
    if ((dirtyFlags & 0xAL) != 0) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnLeftButton, tbLeftIcon);
    }
    if ((dirtyFlags & 0xCL) != 0) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnRightButton, tbRightIcon);
    }
  }

  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    return false;
  }
}
