/*
 * Implements the placeholder binding with three dirty bits in mDirtyFlags: 0x1 for the message,
 * 0x2 for the title and 0x4 for invalidateAll. Both setters and invalidateAll change the bits
 * under a lock on this and request a rebind. executeBindings takes and clears the bits, then
 * writes each text into its TextView only when that text's bit or the full-invalidation bit is
 * set, so updating the title alone does not rewrite the message.
 */
package nl.syrorix.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;

public class IncludeNoDataPlaceholderBindingImpl extends IncludeNoDataPlaceholderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  private final RelativeLayout mboundView0;

  /**
   * All bits set until the constructor's invalidateAll replaces them with 0x4, so a bind is
   * pending from creation.
   */
  private long mDirtyFlags = -1L;

  public IncludeNoDataPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three tagged slots and no id-only views: slot 0 is the root layout, slot 1 the title and
    // slot 2 the message.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private IncludeNoDataPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent constructor takes the message before the title, which is why slot 2 is passed
    // ahead of slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clears each view's locating tag and stores this binding on the root; invalidateAll comes
    // last so the first pass writes both texts.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.noDataMessage.setTag(null);
    this.noDataTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x4 outright because that bit alone passes both masks in executeBindings.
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
      // Returns false for ids this layout does not declare; a non-String value fails the cast.
      if (BR.phMessage == variableId) {
          setPhMessage((String) variable);
      } else if (BR.phTitle == variableId) {
          setPhTitle((String) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setPhMessage(@Nullable String phMessage) {
    this.mPhMessage = phMessage;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.phMessage);
    super.requestRebind();
  }

  @Override
  public void setPhTitle(@Nullable String phTitle) {
    this.mPhTitle = phTitle;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.phTitle);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and reset happen under the same lock the setters use, so a bit set during the
    // pass is kept for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String phMessage = this.mPhMessage;
    java.lang.String phTitle = this.mPhTitle;

    // Mask 0x5 is the message bit plus full invalidation. After setPhTitle alone the flags are
    // 0x2, and 0x2 & 0x5 is 0, so the message is skipped.
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noDataMessage, phMessage);
    }
    // Mask 0x6 is the title bit plus full invalidation. After construction the flags are 0x4, and
    // 0x4 & 0x6 is nonzero, so the title is written even if null.
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noDataTitle, phTitle);
    }
  }

  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    // With a local field count of 0 there is nothing to observe, so this always returns false.
    return false;
  }
}
