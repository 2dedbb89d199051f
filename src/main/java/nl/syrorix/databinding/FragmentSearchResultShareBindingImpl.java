/*
 * Exposes an already inflated view tree whose three included sub-layouts (a form header, a form
 * edit text and a button) act as child bindings. The constructor finds every view and child
 * through mapBindings. It then calls invalidateAll, which sets bit 0x8 and schedules a rebind.
 * executeBindings fills the fixed labels from string resources only when that bit is set, then
 * runs each child. mDirtyFlags is this class's one mutable field, and every later read or write of
 * it holds this object's lock.
 */
package nl.syrorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;
import nl.syrorix.R;

public class FragmentSearchResultShareBindingImpl extends FragmentSearchResultShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in the bindings array: 0 to 3 are layout views, 4 to 6 are the included
        // child bindings and 7 is the view found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include inside the view at slot 1 is filled by an include_form_header binding stored
        // in slot 4. The two calls below follow the same pattern for slots 2 and 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_form_header"},
            new int[] {4},
            new int[] {R.layout.include_form_header});
        sIncludes.setIncludes(2, 
            new String[] {"include_button"},
            new int[] {6},
            new int[] {R.layout.include_button});
        sIncludes.setIncludes(3, 
            new String[] {"include_form_edit_text"},
            new int[] {5},
            new int[] {R.layout.include_form_edit_text});
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps a view id, written here as a raw literal, to slot 7 so mapBindings keeps that view
        // even though it has no binding expressions.
        sViewsWithIds.put(2131296415, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;

    public FragmentSearchResultShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (nl.syrorix.databinding.IncludeButtonBinding) bindings[6]
            , (android.widget.Button) bindings[7]
            , (nl.syrorix.databinding.IncludeFormHeaderBinding) bindings[4]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[5]
            );
        // Registers each child with this binding as its container, so a rebind a child requests is
        // routed through this one.
        setContainedBinding(this.btnSave);
        setContainedBinding(this.incHeader1);
        setContainedBinding(this.incTabName);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view's tag so a later lookup by view finds it without
        // mapping again.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Drops every pending bit, including the all-ones starting value, and keeps 0x8 alone so a
     * full invalidation reapplies the static labels. It then invalidates each child and schedules
     * one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        incHeader1.invalidateAll();
        incTabName.invalidateAll();
        btnSave.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incHeader1.hasPendingBindings()) {
            return true;
        }
        if (incTabName.hasPendingBindings()) {
            return true;
        }
        if (btnSave.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incHeader1.setLifecycleOwner(lifecycleOwner);
        incTabName.setLifecycleOwner(lifecycleOwner);
        btnSave.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncHeader1((nl.syrorix.databinding.IncludeFormHeaderBinding) object, fieldId);
            case 1 :
                return onChangeBtnSave((nl.syrorix.databinding.IncludeButtonBinding) object, fieldId);
            case 2 :
                return onChangeIncTabName((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1; any other field id of the header returns
     * false, meaning no rebind.
     */
    private boolean onChangeIncHeader1(nl.syrorix.databinding.IncludeFormHeaderBinding IncHeader1, int fieldId) {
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
    private boolean onChangeBtnSave(nl.syrorix.databinding.IncludeButtonBinding BtnSave, int fieldId) {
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
    private boolean onChangeIncTabName(nl.syrorix.databinding.IncludeFormEditTextBinding IncTabName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after onChangeBtnSave sets only 0x2, 0x2 & 0x8 is 0, so the labels are not
        // rewritten, yet every child still executes below.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnSave.setIncTitle(getRoot().getResources().getString(R.string.SearchHeaderCollectionViewSaveButtonTitle));
            this.incHeader1.setFieldLabel(getRoot().getResources().getString(R.string.NewsShareControllerChooseWorkspace));
            this.incTabName.setShowArrow("true");
            this.incTabName.setFieldLabel(getRoot().getResources().getString(R.string.NewsShareControllerChooseWorkspaceTitle));
        }
        executeBindingsOn(incHeader1);
        executeBindingsOn(incTabName);
        executeBindingsOn(btnSave);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incHeader1
        flag 1 (0x2L): btnSave
        flag 2 (0x4L): incTabName
        flag 3 (0x8L): null
    flag mapping end*/
}
