/*
 * Maps an inflated view tree that holds a form header include and a form switch include, plus a
 * nested scroll view and a recycler view found by id. Only the switch gets fixed values: its
 * hideLine flag and a select-all label. These are written in executeBindings when bit 0x4 is set.
 * invalidateAll sets exactly that bit, and the constructor calls it last. A change reported by
 * either child sets that child's own bit and leads to a pass that runs the children without
 * rewriting the switch text.
 */
package nl.syrorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;
import nl.syrorix.R;

public class FragmentSearchSourceSelectBindingImpl extends FragmentSearchSourceSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 to 2 are layout views, 3 and 4 the child bindings, 5 and 6 the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"include_form_header"},
            new int[] {4},
            new int[] {R.layout.include_form_header});
        // The order is crossed: the include under slot 2 lands in slot 3, while the header under
        // slot 1 lands in slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"include_form_switch"},
            new int[] {3},
            new int[] {R.layout.include_form_switch});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScroll, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentSearchSourceSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSearchSourceSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 is the switch and id 1 the header, as onFieldChange
        // dispatches them.
        super(bindingComponent, root, 2
            , (nl.syrorix.databinding.IncludeFormHeaderBinding) bindings[4]
            , (nl.syrorix.databinding.IncludeFormSwitchBinding) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        setContainedBinding(this.incHeaderType);
        setContainedBinding(this.incSelectAll);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, since invalidateAll calls into both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        incSelectAll.invalidateAll();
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
        if (incSelectAll.hasPendingBindings()) {
            return true;
        }
        if (incHeaderType.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incSelectAll.setLifecycleOwner(lifecycleOwner);
        incHeaderType.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncSelectAll((nl.syrorix.databinding.IncludeFormSwitchBinding) object, fieldId);
            case 1 :
                return onChangeIncHeaderType((nl.syrorix.databinding.IncludeFormHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncSelectAll(nl.syrorix.databinding.IncludeFormSwitchBinding IncSelectAll, int fieldId) {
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
    private boolean onChangeIncHeaderType(nl.syrorix.databinding.IncludeFormHeaderBinding IncHeaderType, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps a bit set by a concurrent onChange for the
        // following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: if only incHeaderType changed, dirtyFlags is 0x2 and 0x2 & 0x4 is 0, so
        // setHideLine and setFieldLabel are skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.incSelectAll.setHideLine("true");
            this.incSelectAll.setFieldLabel(getRoot().getResources().getString(R.string.SearchControllerSelectAll));
        }
        // Both children run on every pass, whether or not any bit of this binding was set.
        executeBindingsOn(incSelectAll);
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
        flag 0 (0x1L): incSelectAll
        flag 1 (0x2L): incHeaderType
        flag 2 (0x4L): null
    flag mapping end*/
}
