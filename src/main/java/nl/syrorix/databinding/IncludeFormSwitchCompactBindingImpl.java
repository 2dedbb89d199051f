/*
 * Implements the compact switch binding, tracking changes in mDirtyFlags: 0x1 for hideLine, 0x2
 * for the field label and 0x4 for invalidateAll. Setters and invalidateAll update the bits while
 * holding the lock on this and then request a rebind. executeBindings reads and clears the bits,
 * then updates the label text and the line view's visibility. Each update runs only when its own
 * bit or the full-invalidation bit is set, so a single property change touches only its view.
 */
package nl.syrorix.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;
import nl.syrorix.R;

public class IncludeFormSwitchCompactBindingImpl extends IncludeFormSwitchCompactBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Puts the switch, found by its id, into slot 3; slots 0 to 2 are the tagged views.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.sw_input, 3);
  }
  // views
  private final RelativeLayout mboundView0;

  /**
   * Slot 2 view whose visibility is driven by hideLine.
   */
  private final View mboundView2;

  /**
   * Every bit is set until the constructor's invalidateAll stores 0x4, so a pending bind is
   * reported from creation.
   */
  private long mDirtyFlags = -1L;

  public IncludeFormSwitchCompactBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Fills four slots: the root layout, the label, the line view, and the switch by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private IncludeFormSwitchCompactBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        );
    // Removes the locating tags, stores this binding on the root, and invalidates everything so
    // the first pass sets both label text and line visibility.
    this.label.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (View) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, because 0x4 alone passes both the 0x5 and 0x6 masks.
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
      // Any other id returns false and changes nothing; a non-String value fails the cast.
      if (BR.hideLine == variableId) {
          setHideLine((String) variable);
      } else if (BR.fieldLabel == variableId) {
          setFieldLabel((String) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setHideLine(@Nullable String hideLine) {
    this.mHideLine = hideLine;
    synchronized(this) {
        // Bit 0x1 passes only mask 0x5, so only the line visibility is refreshed.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.hideLine);
    super.requestRebind();
  }

  @Override
  public void setFieldLabel(@Nullable String FieldLabel) {
    this.mFieldLabel = FieldLabel;
    synchronized(this) {
        // Bit 0x2 passes only mask 0x6, so only the label text is refreshed.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.fieldLabel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing under the lock keeps a bit that a concurrent setter sets for the next
    // pass rather than losing it.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String hideLine = this.mHideLine;
    java.lang.String fieldLabel = this.mFieldLabel;
    int hideLineViewGONEViewVISIBLE = 0;
    boolean hideLineNotNull = false;

    // Example: after setHideLine(null) the flags are 0x1; 0x1 & 0x5 is nonzero, hideLineNotNull is
    // false, and the line view becomes VISIBLE.
    if ((dirtyFlags & 0x5L) != 0) {
        hideLineNotNull = (hideLine) != (null);
        if ((dirtyFlags & 0x5L) != 0) {
            if (hideLineNotNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // any non-null hideLine hides the separator line
        hideLineViewGONEViewVISIBLE = ((hideLineNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // After only setHideLine the flags are 0x1 and 0x1 & 0x6 is 0, so the label keeps its current
    // text.
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, fieldLabel);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.mboundView2.setVisibility(hideLineViewGONEViewVISIBLE);
    }
  }

  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    // No observable fields are registered (count 0), so this never triggers a rebind.
    return false;
  }
}
