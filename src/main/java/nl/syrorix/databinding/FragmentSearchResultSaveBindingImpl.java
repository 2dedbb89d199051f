/*
 * Connects the save-search form layout to seven included form rows (two headers, three text
 * fields, a switch and a button) and several plain widgets, all located through a seventeen-slot
 * array. A single bitmask, read and written under the instance lock, tracks pending work. Bits 0x1
 * to 0x40 mark an included binding that reported a full change, and bit 0x80 means the fixed
 * labels and row options must be written. executeBindings takes and clears the mask, applies the
 * labels when 0x80 is set, then runs each included binding's pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are each passed on to all seven included bindings.
 */
package nl.syrorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;
import nl.syrorix.R;

public class FragmentSearchResultSaveBindingImpl extends FragmentSearchResultSaveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has slots 0 to 16. Each setIncludes call names the hosting view's slot and the
        // slot of the included binding. For example, view 2 hosts include_form_edit_text at slot
        // 8, which the constructor passes as incColumnName.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // View 1 hosts two includes: a header at slot 7, which becomes incHeader1, and a button at
        // slot 13, which becomes btnSave.
        sIncludes.setIncludes(1, 
            new String[] {"include_form_header", "include_button"},
            new int[] {7, 13},
            new int[] {R.layout.include_form_header, R.layout.include_button});
        sIncludes.setIncludes(2, 
            new String[] {"include_form_edit_text"},
            new int[] {8},
            new int[] {R.layout.include_form_edit_text});
        sIncludes.setIncludes(3, 
            new String[] {"include_form_edit_text"},
            new int[] {9},
            new int[] {R.layout.include_form_edit_text});
        sIncludes.setIncludes(4, 
            new String[] {"include_form_header"},
            new int[] {10},
            new int[] {R.layout.include_form_header});
        sIncludes.setIncludes(5, 
            new String[] {"include_form_edit_text"},
            new int[] {11},
            new int[] {R.layout.include_form_edit_text});
        sIncludes.setIncludes(6, 
            new String[] {"include_form_switch"},
            new int[] {12},
            new int[] {R.layout.include_form_switch});
        // Only three views are located purely by id, in slots 14 to 16. The rest are container
        // slots or included bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnSelectTab, 14);
        sViewsWithIds.put(R.id.llShareFolderSelectedInfo, 15);
        sViewsWithIds.put(R.id.tvShareFolderSelectedInfo, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public FragmentSearchResultSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields. onFieldChange maps ids 0 to 6 onto the
        // included bindings, in an order that differs from this argument list.
        super(bindingComponent, root, 7
            , (nl.syrorix.databinding.IncludeButtonBinding) bindings[13]
            , (android.widget.Button) bindings[14]
            , (nl.syrorix.databinding.IncludeFormSwitchBinding) bindings[12]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[8]
            , (nl.syrorix.databinding.IncludeFormHeaderBinding) bindings[7]
            , (nl.syrorix.databinding.IncludeFormHeaderBinding) bindings[10]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[11]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // Registers each included binding so that its changes reach onFieldChange.
        setContainedBinding(this.btnSave);
        setContainedBinding(this.incAddAsShared);
        setContainedBinding(this.incColumnName);
        setContainedBinding(this.incHeader1);
        setContainedBinding(this.incHeader2);
        setContainedBinding(this.incNewWorkSpaceName);
        setContainedBinding(this.incTabName);
        // llAddAsShared (slot 6) and llNewTabHolder (slot 4) are exposed through the parent's
        // fields, but they get the same tag clearing as the private containers.
        this.llAddAsShared.setTag(null);
        this.llNewTabHolder.setTag(null);
        // These containers at slots 0, 1, 2, 3 and 5 only host includes. They are kept here so
        // their mapping tags can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets bit 0x80, so the first pass writes every label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so only 0x80 stays set. The included bindings
                // are invalidated one by one after it.
                mDirtyFlags = 0x80L;
        }
        incHeader1.invalidateAll();
        incColumnName.invalidateAll();
        incTabName.invalidateAll();
        incHeader2.invalidateAll();
        incNewWorkSpaceName.invalidateAll();
        incAddAsShared.invalidateAll();
        btnSave.invalidateAll();
        // Schedules a later executeBindings pass rather than running the bindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first. Then the included bindings are asked in turn, and
        // the first one with pending work ends the check with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incHeader1.hasPendingBindings()) {
            return true;
        }
        if (incColumnName.hasPendingBindings()) {
            return true;
        }
        if (incTabName.hasPendingBindings()) {
            return true;
        }
        if (incHeader2.hasPendingBindings()) {
            return true;
        }
        if (incNewWorkSpaceName.hasPendingBindings()) {
            return true;
        }
        if (incAddAsShared.hasPendingBindings()) {
            return true;
        }
        if (btnSave.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every included binding so they all follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        incHeader1.setLifecycleOwner(lifecycleOwner);
        incColumnName.setLifecycleOwner(lifecycleOwner);
        incTabName.setLifecycleOwner(lifecycleOwner);
        incHeader2.setLifecycleOwner(lifecycleOwner);
        incNewWorkSpaceName.setLifecycleOwner(lifecycleOwner);
        incAddAsShared.setLifecycleOwner(lifecycleOwner);
        btnSave.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by local field id. For example, id 4 goes to incTabName and sets bit
        // 0x10. Ids outside 0 to 6 return false, and nothing is recorded.
        switch (localFieldId) {
            case 0 :
                return onChangeIncHeader1((nl.syrorix.databinding.IncludeFormHeaderBinding) object, fieldId);
            case 1 :
                return onChangeIncHeader2((nl.syrorix.databinding.IncludeFormHeaderBinding) object, fieldId);
            case 2 :
                return onChangeIncColumnName((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 3 :
                return onChangeIncAddAsShared((nl.syrorix.databinding.IncludeFormSwitchBinding) object, fieldId);
            case 4 :
                return onChangeIncTabName((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 5 :
                return onChangeBtnSave((nl.syrorix.databinding.IncludeButtonBinding) object, fieldId);
            case 6 :
                return onChangeIncNewWorkSpaceName((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncHeader1(nl.syrorix.databinding.IncludeFormHeaderBinding IncHeader1, int fieldId) {
        // Only BR._all counts as a change. The seven handlers differ only in the bit they set,
        // from 0x1 to 0x40 as listed in the flag mapping.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncHeader2(nl.syrorix.databinding.IncludeFormHeaderBinding IncHeader2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncColumnName(nl.syrorix.databinding.IncludeFormEditTextBinding IncColumnName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncAddAsShared(nl.syrorix.databinding.IncludeFormSwitchBinding IncAddAsShared, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncTabName(nl.syrorix.databinding.IncludeFormEditTextBinding IncTabName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnSave(nl.syrorix.databinding.IncludeButtonBinding BtnSave, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncNewWorkSpaceName(nl.syrorix.databinding.IncludeFormEditTextBinding IncNewWorkSpaceName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every call reports success and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives mid-pass then sets
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Right after construction the mask holds only 0x80, because invalidateAll replaced the
        // field's all-ones start value, so every label below is written. A later change in
        // incTabName alone leaves 0x10, so this block is skipped and only the nested passes run.
        if ((dirtyFlags & 0x80L) != 0) {
                this.btnSave.setIncTitle(getRoot().getResources().getString(R.string.SearchHeaderCollectionViewSaveButtonTitle));
                // Row options are passed as the string "true" because these setters take a String.
                this.incAddAsShared.setHideLine("true");
                this.incAddAsShared.setFieldLabel(getRoot().getResources().getString(R.string.SaveSearchControllerSaveAsSharedWorkspace));
                this.incColumnName.setFieldLabel(getRoot().getResources().getString(R.string.SaveSearchControllerColumnTitle));
                this.incHeader1.setFieldLabel(getRoot().getResources().getString(R.string.SaveSearchControllerColumnSectionHeaderTitle));
                this.incHeader2.setFieldLabel(getRoot().getResources().getString(R.string.SaveSearchControllerNewWorkspaceSectionHeaderTitle));
                this.incNewWorkSpaceName.setHideLine("true");
                this.incNewWorkSpaceName.setFieldLabel(getRoot().getResources().getString(R.string.SaveSearchControllerNewWorkspaceTitle));
                this.incTabName.setShowArrow("true");
                this.incTabName.setHideLine("true");
                this.incTabName.setFieldLabel(getRoot().getResources().getString(R.string.SaveSearchControllerChooseWorkspaceTitle));
        }
        // The nested passes come after the labels, so values set above reach the views in this
        // same pass. They run in the same order used by invalidateAll.
        executeBindingsOn(incHeader1);
        executeBindingsOn(incColumnName);
        executeBindingsOn(incTabName);
        executeBindingsOn(incHeader2);
        executeBindingsOn(incNewWorkSpaceName);
        executeBindingsOn(incAddAsShared);
        executeBindingsOn(btnSave);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incHeader1
        flag 1 (0x2L): incHeader2
        flag 2 (0x4L): incColumnName
        flag 3 (0x8L): incAddAsShared
        flag 4 (0x10L): incTabName
        flag 5 (0x20L): btnSave
        flag 6 (0x40L): incNewWorkSpaceName
        flag 7 (0x80L): null
    flag mapping end*/
}
