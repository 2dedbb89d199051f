/*
 * Maps an inflated view tree with one form header include and two views found by id: a nested
 * scroll view and a recycler view. invalidateAll, called at the end of construction, sets bit 0x2.
 * executeBindings then writes the header's label from a string resource before running the
 * header's own bindings. A change reported by the header sets only bit 0x1, which leads to a pass
 * that runs the header without rewriting its label.
 */
package nl.syrorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;
import nl.syrorix.R;

public class FragmentSearchTabSelectBindingImpl extends FragmentSearchTabSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 and 1 are layout views, 2 the header binding, 3 and 4 the views found by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"include_form_header"},
            new int[] {2},
            new int[] {R.layout.include_form_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScroll, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSearchTabSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSearchTabSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the header.
        super(bindingComponent, root, 1
            , (nl.syrorix.databinding.IncludeFormHeaderBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Ties the header to this binding, so a rebind the header requests goes through this one.
        setContainedBinding(this.incHeaderType);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone; earlier bits are dropped, including the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        incHeaderType.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incHeaderType.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incHeaderType.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncHeaderType((nl.syrorix.databinding.IncludeFormHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncHeaderType(nl.syrorix.databinding.IncludeFormHeaderBinding IncHeaderType, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing together under the lock stops a bit set during this pass from being
        // wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: dirtyFlags 0x1 gives 0x1 & 0x2 = 0, so the label is left as it is and only the
        // header executes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.incHeaderType.setFieldLabel(getRoot().getResources().getString(R.string.SaveSearchControllerChooseWorkspaceTitle));
        }
        executeBindingsOn(incHeaderType);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incHeaderType
        flag 1 (0x2L): null
    flag mapping end*/
}
