/*
 * Implements the header binding with one dirty bit per reason to redraw: 0x1 when the label is set
 * and 0x2 when everything is invalidated. Setters and invalidateAll change mDirtyFlags under a
 * lock on this and then request a rebind. executeBindings later takes a snapshot of the bits,
 * clears them, and writes the label into the TextView only if a relevant bit was set.
 */
package nl.syrorix.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;

public class IncludeFormHeaderNoPaddingBindingImpl extends IncludeFormHeaderNoPaddingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  /**
   * Root RelativeLayout taken from slot 0 of the mapped views; it is kept so its tag can be
   * cleared.
   */
  private final RelativeLayout mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the constructor's
   * invalidateAll replaces the value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public IncludeFormHeaderNoPaddingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Walks the root's hierarchy into a two-slot array: slot 0 holds the root layout and slot 1
    // the header text. The two null tables mean there are no included layouts and no views located
    // by id alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private IncludeFormHeaderNoPaddingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tags mapBindings used to find these views, then tags the root with this binding.
    // Calling invalidateAll last makes the first pass write the label even while it is still null.
    this.lblListHeader.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Returns false for any other id so the caller can tell this layout has no such variable; a
      // non-String value fails the cast.
      if (BR.fieldLabel == variableId) {
          setFieldLabel((String) variable);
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
    notifyPropertyChanged(BR.fieldLabel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter that runs during this pass sets a bit
    // that survives for the next pass instead of being wiped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String fieldLabel = this.mFieldLabel;
    // Mask 0x3 covers both bits. Right after construction the flags are 0x2, and 0x2 & 0x3 is
    // nonzero, so the label is written; after only setFieldLabel they are 0x1, which is also
    // nonzero.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblListHeader, fieldLabel);
    }
  }

  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so a field change never causes a
    // rebind.
    return false;
  }
}
