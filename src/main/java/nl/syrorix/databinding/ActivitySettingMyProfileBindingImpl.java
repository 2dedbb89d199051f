/*
 * Binds the my-profile settings screen. It maps the inflated view tree into ten slots and holds
 * seven included-layout bindings: the toolbar, an empty form header, four form fields and a save
 * button. The constructor wires the slots and ends with invalidateAll, which sets the one bit
 * executeBindings acts on and schedules a pass. That pass writes the field labels, toolbar title
 * and close icon, then runs each child's pending bindings. mDirtyFlags is shared state guarded by
 * synchronized(this); change callbacks from five of the includes set their own bits so that
 * hasPendingBindings reports work.
 */
package nl.syrorix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;
import nl.syrorix.R;

public class ActivitySettingMyProfileBindingImpl extends ActivitySettingMyProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots, one per tagged view or include. The first argument of setIncludes is the slot
        // of the parent view, and the int arrays give the slots its includes land in, so slot 0
        // hosts the toolbar at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {3},
            new int[] {R.layout.include_toolbar});
        // Slot 1 hosts the empty form header at slot 4 and the save button at slot 9.
        sIncludes.setIncludes(1, 
            new String[] {"include_form_header_empty", "include_button"},
            new int[] {4, 9},
            new int[] {R.layout.include_form_header_empty, R.layout.include_button});
        // Slot 2 holds the four form-field includes in slots 5 to 8; these arrays must stay
        // aligned with the casts in the private constructor.
        sIncludes.setIncludes(2, 
            new String[] {"include_form_edit_text", "include_form_edit_text", "include_form_edit_text", "include_form_edit_text"},
            new int[] {5, 6, 7, 8},
            new int[] {R.layout.include_form_edit_text, R.layout.include_form_edit_text, R.layout.include_form_edit_text, R.layout.include_form_edit_text});
        // No view here is looked up by id; every slot comes from a binding tag or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final nl.syrorix.databinding.IncludeToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final nl.syrorix.databinding.IncludeFormHeaderEmptyBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivitySettingMyProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the ten-element array that the private
        // constructor reads by index; a slot holding another type would make its cast throw
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingMyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching the five cases in onFieldChange;
        // slots 9, 7, 5, 6 and 8 go to the base class.
        super(bindingComponent, root, 5
            , (nl.syrorix.databinding.IncludeButtonBinding) bindings[9]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[7]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[5]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[6]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[8]
            );
        // Registering each include as a contained binding makes a rebind it requests go through
        // this parent binding.
        setContainedBinding(this.btnSave);
        setContainedBinding(this.incEmail);
        setContainedBinding(this.incFirstName);
        setContainedBinding(this.incLastName);
        setContainedBinding(this.incPhoneNr);
        this.mboundView0 = (nl.syrorix.databinding.IncludeToolbarBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Drops the binding tag that mapBindings used to find this view, now that the slot is
        // filled.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (nl.syrorix.databinding.IncludeFormHeaderEmptyBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Runs last, once every field is assigned, because it touches all seven child bindings and
        // requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 means everything is re-applied, so earlier
                // per-include bits add nothing.
                mDirtyFlags = 0x20L;
        }
        // Each child is invalidated too, so its own values are refreshed when executeBindingsOn
        // runs it.
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        incFirstName.invalidateAll();
        incLastName.invalidateAll();
        incEmail.invalidateAll();
        incPhoneNr.invalidateAll();
        btnSave.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it is the full-refresh bit or a per-include
            // bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (incFirstName.hasPendingBindings()) {
            return true;
        }
        if (incLastName.hasPendingBindings()) {
            return true;
        }
        if (incEmail.hasPendingBindings()) {
            return true;
        }
        if (incPhoneNr.hasPendingBindings()) {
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
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        incFirstName.setLifecycleOwner(lifecycleOwner);
        incLastName.setLifecycleOwner(lifecycleOwner);
        incEmail.setLifecycleOwner(lifecycleOwner);
        incPhoneNr.setLifecycleOwner(lifecycleOwner);
        btnSave.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot of an observed field: 0 last name, 1 email, 2 phone, 3 first
        // name, 4 save button. Any other id is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncLastName((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 1 :
                return onChangeIncEmail((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 2 :
                return onChangeIncPhoneNr((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 3 :
                return onChangeIncFirstName((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 4 :
                return onChangeBtnSave((nl.syrorix.databinding.IncludeButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncLastName(nl.syrorix.databinding.IncludeFormEditTextBinding binding, int fieldId) {
        // Only a whole-object change (BR._all) marks the include dirty and returns true to request
        // a rebind; any single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncEmail(nl.syrorix.databinding.IncludeFormEditTextBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncPhoneNr(nl.syrorix.databinding.IncludeFormEditTextBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncFirstName(nl.syrorix.databinding.IncludeFormEditTextBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnSave(nl.syrorix.databinding.IncludeButtonBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change reported during this pass sets a
            // fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x20 is set only by invalidateAll, so these resource lookups run on the first pass and
        // after each full invalidation. For example, a pass with flags 0x2 (email changed) skips
        // this block and only runs the children.
        if ((dirtyFlags & 0x20L) != 0) {
            this.btnSave.setIncTitle(getRoot().getResources().getString(R.string.MyInfoControllerSubmit));
            this.incEmail.setFieldLabel(getRoot().getResources().getString(R.string.MyInfoControllerEmail));
            this.incFirstName.setFieldLabel(getRoot().getResources().getString(R.string.MyInfoControllerFirstname));
            this.incLastName.setFieldLabel(getRoot().getResources().getString(R.string.MyInfoControllerLastname));
            this.incPhoneNr.setFieldLabel(getRoot().getResources().getString(R.string.MyInfoControllerPhone));
            // Only the phone field gets the hide-line setting, passed as the string "true".
            this.incPhoneNr.setHideLine("true");
            this.mboundView0.setTbTitle(getRoot().getResources().getString(R.string.ProfileMenuMyInfoTitle));
            this.mboundView0.setTbLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ico_close_menu));
        }
        // Children run after their values are set, so each applies what it was just given in this
        // same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
        executeBindingsOn(incFirstName);
        executeBindingsOn(incLastName);
        executeBindingsOn(incEmail);
        executeBindingsOn(incPhoneNr);
        executeBindingsOn(btnSave);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incLastName
        flag 1 (0x2L): incEmail
        flag 2 (0x4L): incPhoneNr
        flag 3 (0x8L): incFirstName
        flag 4 (0x10L): btnSave
        flag 5 (0x20L): null
    flag mapping end*/
}
