package nl.syrorix.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

public class IncludeNoInternetPlaceholderBindingImpl extends IncludeNoInternetPlaceholderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // None of these views has a binding expression, so all are found by id. The root
    // (errorPlaceHolder) takes slot 0 through its layout tag.
    sViewsWithIds.put(R.id.tvPhTitle, 1);
    sViewsWithIds.put(R.id.tvPhDescription, 2);
    sViewsWithIds.put(R.id.btnTryButton, 3);
  }

  /**
   * Every bit starts dirty until the constructor's invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1L;

  public IncludeNoInternetPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 the root, 1 the title, 2 the description, 3 the retry button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private IncludeNoInternetPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.errorPlaceHolder.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is a full invalidation. There are no variables, so nothing else sets a bit.
        mDirtyFlags = 0x1L;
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
    // This layout declares no variables, so every id belongs elsewhere.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so a pass only clears the flags.
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int index, Object object, int fieldId) {
    return false;
  }
}
