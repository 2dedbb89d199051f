package nl.syrorix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;
import nl.syrorix.R;

public class IncludeFormEditTextBindingImpl extends IncludeFormEditTextBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // txtInput has no binding expression, so it is found by its id and placed in slot 4.
    sViewsWithIds.put(R.id.txtInput, 4);
  }
  // views
  private final LinearLayout mboundView0;

  private final TextView mboundView1;

  private final ImageView mboundView2;

  private final View mboundView3;

  /**
   * Every bit starts dirty until the constructor's invalidateAll sets 0x8.
   */
  private long mDirtyFlags = -1L;

  public IncludeFormEditTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 is the root, 1 the label, 2 the arrow, 3 the separator line, 4 the input.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private IncludeFormEditTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    // Slot 2 is the arrow, and its visibility follows showArrow.
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    // Slot 3 is the separator, and its visibility follows hideLine.
    this.mboundView3 = (View) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is a full invalidation. fieldLabel sets 0x1, hideLine 0x2 and showArrow 0x4.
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
      if (BR.fieldLabel == variableId) {
          // A non-String value throws ClassCastException here. Unknown ids return false, so the
          // caller can tell the variable belongs elsewhere.
          setFieldLabel((String) variable);
      } else if (BR.hideLine == variableId) {
          setHideLine((String) variable);
      } else if (BR.showArrow == variableId) {
          setShowArrow((String) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setFieldLabel(@Nullable String FieldLabel) {
    this.mFieldLabel = FieldLabel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // These ids must match the ones checked in setVariable.
    notifyPropertyChanged(BR.fieldLabel);
    super.requestRebind();
  }

  @Override
  public void setHideLine(@Nullable String HideLine) {
    this.mHideLine = HideLine;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.hideLine);
    super.requestRebind();
  }

  @Override
  public void setShowArrow(@Nullable String ShowArrow) {
    this.mShowArrow = ShowArrow;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.showArrow);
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
    java.lang.String fieldLabel = this.mFieldLabel;
    java.lang.String hideLine = this.mHideLine;
    java.lang.String showArrow = this.mShowArrow;
    int hideLineViewGONEViewVISIBLE = 0;
    int showArrowViewVISIBLEViewGONE = 0;

    // 0xA means hideLine changed or a full invalidation happened.
    if ((dirtyFlags & 0xAL) != 0) {
        // any non-null hideLine hides the separator line
        hideLineViewGONEViewVISIBLE = ((hideLine) != (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
    }
    // 0xC means showArrow changed or a full invalidation happened.
    if ((dirtyFlags & 0xCL) != 0) {
        // any non-null showArrow shows the arrow
        showArrowViewVISIBLEViewGONE = ((showArrow) != (null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, fieldLabel);
    }
    if ((dirtyFlags & 0xCL) != 0) {
        this.mboundView2.setVisibility(showArrowViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xAL) != 0) {
        this.mboundView3.setVisibility(hideLineViewGONEViewVISIBLE);
    }
  }

  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    return false;
  }
}
