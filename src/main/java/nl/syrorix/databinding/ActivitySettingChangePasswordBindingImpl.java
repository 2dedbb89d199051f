/*
 * Connects the change-password layout to five included bindings: a toolbar, an empty header, two
 * password fields and a save button. Construction maps an 8-slot array; no views are looked up by
 * id alone. The three public includes go to the superclass, and all five are registered as
 * contained bindings. invalidateAll sets only the one-time flag 0x8, invalidates every include and
 * requests a rebind. executeBindings then loads four strings and the close icon, assigns them to
 * the toolbar, fields and button, and runs each include's own bindings.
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

public class ActivitySettingChangePasswordBindingImpl extends ActivitySettingChangePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 8 slots are: 0 the root, 1 and 2 the inner LinearLayouts, 3 the toolbar, 4 the empty
        // header, 5 and 6 the password fields and 7 the button.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {3},
            new int[] {R.layout.include_toolbar});
        // Container 1 holds the header in slot 4 and the button in slot 7; container 2 holds both
        // password fields.
        sIncludes.setIncludes(1, 
            new String[] {"include_form_header_empty", "include_button"},
            new int[] {4, 7},
            new int[] {R.layout.include_form_header_empty, R.layout.include_button});
        sIncludes.setIncludes(2, 
            new String[] {"include_form_edit_text", "include_form_edit_text"},
            new int[] {5, 6},
            new int[] {R.layout.include_form_edit_text, R.layout.include_form_edit_text});
        // Every view this binding uses is either a container or an include, so no id lookup table
        // is needed and mapBindings receives null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final nl.syrorix.databinding.IncludeToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final nl.syrorix.databinding.IncludeFormHeaderEmptyBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivitySettingChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySettingChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the three public includes count as local fields (ids 0 to 2); the toolbar and
        // header are held privately and are not watched.
        super(bindingComponent, root, 3
            , (nl.syrorix.databinding.IncludeButtonBinding) bindings[7]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[5]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[6]
            );
        setContainedBinding(this.btnSave);
        setContainedBinding(this.incPassword);
        setContainedBinding(this.incPassword2);
        this.mboundView0 = (nl.syrorix.databinding.IncludeToolbarBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The header is kept only so that it can be invalidated, checked and executed along with
        // the others; nothing is assigned to it.
        this.mboundView11 = (nl.syrorix.databinding.IncludeFormHeaderEmptyBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment leaves only 0x8 pending, because every include is invalidated
                // directly below.
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        incPassword.invalidateAll();
        incPassword2.invalidateAll();
        btnSave.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked first, then the includes in invalidateAll order; the first one
        // with pending work ends the check with true.
        synchronized(this) {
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
        if (incPassword.hasPendingBindings()) {
            return true;
        }
        if (incPassword2.hasPendingBindings()) {
            return true;
        }
        if (btnSave.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // All five includes get the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        incPassword.setLifecycleOwner(lifecycleOwner);
        incPassword2.setLifecycleOwner(lifecycleOwner);
        btnSave.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 map to the public includes; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncPassword((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 1 :
                return onChangeIncPassword2((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 2 :
                return onChangeBtnSave((nl.syrorix.databinding.IncludeButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncPassword(nl.syrorix.databinding.IncludeFormEditTextBinding IncPassword, int fieldId) {
        // Only BR._all marks the include dirty, setting its bit; a change to a single field
        // returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncPassword2(nl.syrorix.databinding.IncludeFormEditTextBinding IncPassword2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnSave(nl.syrorix.databinding.IncludeButtonBinding BtnSave, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock so that a change flagged mid-pass is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String incPassword2FieldLabel = null;
        java.lang.String mboundView0TbTitle = null;
        java.lang.String incPasswordFieldLabel = null;
        java.lang.String btnSaveIncTitle = null;
        // For example, after construction mDirtyFlags is 0x8, so this block loads all four strings
        // and sets the icon, and the next block assigns them.
        if ((dirtyFlags & 0x8L) != 0) {
            btnSaveIncTitle = getRoot().getResources().getString(R.string.ChangepasswordControllerSubmit);
            incPassword2FieldLabel = getRoot().getResources().getString(R.string.ChangepasswordControllerRepeatNewPassword);
            mboundView0TbTitle = getRoot().getResources().getString(R.string.ProfileMenuChangePasswordTitle);
            incPasswordFieldLabel = getRoot().getResources().getString(R.string.ChangepasswordControllerNewPassword);
            this.mboundView0.setTbLeftIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ico_close_menu));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnSave.setIncTitle(btnSaveIncTitle);
            this.incPassword.setFieldLabel(incPasswordFieldLabel);
            // Only the repeat field hides its line, passed as the String "true"; the first
            // password field keeps whatever its include defaults to.
            this.incPassword2.setHideLine("true");
            this.incPassword2.setFieldLabel(incPassword2FieldLabel);
            this.mboundView0.setTbTitle(mboundView0TbTitle);
        }
        // Includes run their pending bindings after receiving their values, in invalidateAll
        // order.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
        executeBindingsOn(incPassword);
        executeBindingsOn(incPassword2);
        executeBindingsOn(btnSave);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incPassword
        flag 1 (0x2L): incPassword2
        flag 2 (0x4L): btnSave
        flag 3 (0x8L): null
    flag mapping end*/
}
