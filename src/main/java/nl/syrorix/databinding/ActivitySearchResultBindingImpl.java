/*
 * Connects the search-result screen's layout to one included toolbar binding and one FrameLayout
 * that is found by id. The constructor maps the views into a three-slot array and passes the
 * toolbar and frame to the superclass. It then registers the toolbar as a contained binding and
 * calls invalidateAll, which sets the one-time flag 0x2 and requests a rebind. On the next
 * executeBindings pass that flag sets the toolbar's left icon, and then the toolbar's own pending
 * bindings run. A whole-binding change reported by the toolbar only sets bit 0x1, which nothing in
 * executeBindings reads.
 */
package nl.syrorix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;
import nl.syrorix.R;

public class ActivitySearchResultBindingImpl extends ActivitySearchResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, is the container of the toolbar include, which mapBindings places at
        // index 1 of the three-entry bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar_search_result"},
            new int[] {1},
            new int[] {R.layout.include_toolbar_search_result});
        sViewsWithIds = new SparseIntArray();
        // The frame carries no binding expression but is still needed as a field, so it is
        // captured by id into slot 2, which the constructor casts to FrameLayout.
        sViewsWithIds.put(R.id.subFrameLayout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The resulting array holds index 0 for the root LinearLayout, 1 for the toolbar binding
        // and 2 for the FrameLayout; the private constructor depends on exactly this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the toolbar is field 0, which matches case
        // 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (nl.syrorix.databinding.IncludeToolbarSearchResultBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Without this call mDirtyFlags would keep its all-ones start value and the toolbar would
        // not be invalidated, so the first pass sets the icon through the 0x2 flag set here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending bits and keeps only 0x2, because the toolbar
                // is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, then the toolbar's, so pending work in
            // either one reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so the method stores nothing and reports true for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((nl.syrorix.databinding.IncludeToolbarSearchResultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(nl.syrorix.databinding.IncludeToolbarSearchResultBinding Toolbar, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1; a change to a single toolbar field
        // returns false and leaves the flags unchanged.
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
        long dirtyFlags = 0;
        // Snapshot and clear happen under the same lock as the setters, so a flag raised while
        // this pass runs is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbar.setTbLeftIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ico_close_menu));
        }
        // The toolbar's pending bindings run after its icon has been handed over above.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
