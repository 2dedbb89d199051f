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

public class IncludeToolbarSearchResultBindingImpl extends IncludeToolbarSearchResultBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Found by id, not by a binding tag: btnLeftButton keeps its layout tag "BACK", which
    // BaseToolBarActivity reads on a click, so these tags are never cleared.
    sViewsWithIds.put(R.id.llToolbarTitle, 2);
    sViewsWithIds.put(R.id.btnLeftButton, 3);
    sViewsWithIds.put(R.id.btnSaveSearchResult, 4);
  }
  // views
  private final RelativeLayout mboundView0;

  private final TextView mboundView1;

  /**
   * Every bit starts dirty until the constructor's invalidateAll sets 0x4.
   */
  private long mDirtyFlags = -1L;

  public IncludeToolbarSearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 is the root, 1 the title, 2 the title holder, 3 the left button, 4 the save
    // button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private IncludeToolbarSearchResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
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
        // 0x4 is a full invalidation. tbTitle sets 0x1 and tbLeftIcon 0x2.
        mDirtyFlags = 0x4L;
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

    // Each mask is the variable's own bit plus the full-invalidation bit 0x4.
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tbTitle);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnLeftButton, tbLeftIcon);
    }
  }

  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    return false;
  }
}
