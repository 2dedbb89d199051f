/*
 * Concrete login binding. It maps the activity_login tree into 13 slots, links the two included
 * buttons as child bindings and, on a full rebind, sets their titles from string resources.
 * mDirtyFlags is guarded by this and uses three bits: 0x1 for btnRegister changes, 0x2 for
 * btnLogin changes and 0x4 for a full invalidation. invalidateAll sets 0x4, invalidates both
 * children and schedules a rebind. executeBindings clears the flags, applies the titles only when
 * 0x4 was set, then flushes each child's pending bindings. hasPendingBindings and
 * setLifecycleOwner likewise reach both children.
 */
package nl.syrorix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;
import nl.syrorix.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root RelativeLayout, 1 the ConstraintLayout that contains both
        // includes, 2 and 3 the button bindings, and 4 to 12 the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"include_button", "include_secondary_button"},
            new int[] {2, 3},
            new int[] {nl.syrorix.R.layout.include_button,
                nl.syrorix.R.layout.include_secondary_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nl.syrorix.R.id.llDebugView, 4);
        sViewsWithIds.put(nl.syrorix.R.id.swIsLive, 5);
        sViewsWithIds.put(nl.syrorix.R.id.etUserName, 6);
        sViewsWithIds.put(nl.syrorix.R.id.etPassword, 7);
        sViewsWithIds.put(nl.syrorix.R.id.btnPasswordForgotten, 8);
        sViewsWithIds.put(nl.syrorix.R.id.lblUserName, 9);
        sViewsWithIds.put(nl.syrorix.R.id.lblPassword, 10);
        sViewsWithIds.put(nl.syrorix.R.id.lblCopyRights, 11);
        sViewsWithIds.put(nl.syrorix.R.id.btnPrivacy, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: localFieldId 0 is btnRegister and 1 is btnLogin. This numbering
        // differs from their slots, 3 and 2.
        super(bindingComponent, root, 2
            , (nl.syrorix.databinding.IncludeButtonBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (nl.syrorix.databinding.IncludeSecondaryButtonBinding) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            );
        // These calls must come after super has assigned the fields, because they read
        // this.btnLogin and this.btnRegister.
        setContainedBinding(this.btnLogin);
        setContainedBinding(this.btnRegister);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any pending 0x1 or 0x2, since a full rebind covers both
                // children anyway.
                mDirtyFlags = 0x4L;
        }
        btnLogin.invalidateAll();
        btnRegister.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding first and then each child in turn; any one of them being dirty makes
        // the answer true.
        if (btnLogin.hasPendingBindings()) {
            return true;
        }
        if (btnRegister.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is ignored and reported as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        btnLogin.setLifecycleOwner(lifecycleOwner);
        btnRegister.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBtnRegister((nl.syrorix.databinding.IncludeSecondaryButtonBinding) object, fieldId);
            case 1 :
                return onChangeBtnLogin((nl.syrorix.databinding.IncludeButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBtnRegister(nl.syrorix.databinding.IncludeSecondaryButtonBinding BtnRegister, int fieldId) {
        // Only BR._all marks btnRegister dirty; any other field id returns false and schedules
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnLogin(nl.syrorix.databinding.IncludeButtonBinding BtnLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The titles come from resources and nothing here observes them, so they are set only on
        // full invalidation. A btnLogin-only change leaves dirtyFlags at 0x2, which skips this
        // block.
        if ((dirtyFlags & 0x4L) != 0) {
                this.btnLogin.setIncTitle(getRoot().getResources().getString(R.string.LoginControllerLoginButtonTitle));
                this.btnRegister.setIncTitle(getRoot().getResources().getString(R.string.LoginControllerRegisterButtonTitle));
        }
        // Both children are flushed on every pass, whichever flags were set.
        executeBindingsOn(btnLogin);
        executeBindingsOn(btnRegister);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): btnRegister
        flag 1 (0x2L): btnLogin
        flag 2 (0x4L): null
    flag mapping end*/
}
