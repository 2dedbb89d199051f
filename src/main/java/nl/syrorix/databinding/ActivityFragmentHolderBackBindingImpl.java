/*
 * Concrete binding for activity_fragment_holder_back. mapBindings fills a three-slot array: the
 * root LinearLayout, the toolbar include, and subFrameLayout located by its view id. The toolbar
 * is the only observed child. Its whole-binding changes set bit 0x1, while invalidateAll sets 0x2,
 * and only 0x2 loads the back-arrow icon into the toolbar. Each binding pass ends by executing the
 * toolbar's own pending bindings.
 */
package nl.syrorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.syrorix.BR;
import nl.syrorix.R;

public class ActivityFragmentHolderBackBindingImpl extends ActivityFragmentHolderBackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout and slot 1 is include_toolbar inside it. Slot 2 is
        // filled through sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // subFrameLayout is found by its id rather than a tag and stored in slot 2.
        sViewsWithIds.put(R.id.subFrameLayout, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFragmentHolderBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 must match the slot numbers used in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFragmentHolderBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes subFrameLayout and slot 1 the toolbar, in the superclass parameter order.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (nl.syrorix.databinding.IncludeToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the toolbar a child binding so it follows this binding's lifecycle and rebinding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Queues the first pass, which sets the toolbar's left icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1 bit with the single bit that reloads the
                // icon.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when only the toolbar has pending work, even if this binding is clean.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so every id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((nl.syrorix.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(nl.syrorix.databinding.IncludeToolbarBinding object, int fieldId) {
        // A whole-toolbar change sets 0x1, which schedules a pass but does not reload the icon.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags together under the lock keeps a concurrent change from
        // being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags 0x2 from invalidateAll set the icon; flags 0x1 alone skip this block and
        // only re-run the toolbar.
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbar.setTbLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ico_arow_to_left));
        }
        // Runs the toolbar's own pass after its icon is set, so the icon shows in this same pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
