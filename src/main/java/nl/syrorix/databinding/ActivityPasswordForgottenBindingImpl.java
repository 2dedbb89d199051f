package nl.syrorix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;
import nl.syrorix.R;

/**
 * Concrete password-forgotten binding with no variables. It sets the titles of the two included
 * buttons and forwards lifecycle and rebinds to them.
 */
public class ActivityPasswordForgottenBindingImpl extends ActivityPasswordForgottenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots: 0 is the root ScrollView, 1 the form LinearLayout, 2 and 3 the button
        // includes, and 4 to 11 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Both includes sit inside slot 1, not the root, send button first.
        sIncludes.setIncludes(1, 
            new String[] {"include_button", "include_secondary_button"},
            new int[] {2, 3},
            new int[] {R.layout.include_button,
                R.layout.include_secondary_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userNameHolder, 4);
        sViewsWithIds.put(R.id.etUserName, 5);
        sViewsWithIds.put(R.id.tempCodeNameHolder, 6);
        sViewsWithIds.put(R.id.etTempCode, 7);
        sViewsWithIds.put(R.id.etNewPassword1, 8);
        sViewsWithIds.put(R.id.etNewPassword2, 9);
        sViewsWithIds.put(R.id.btnPrivacy, 10);
        sViewsWithIds.put(R.id.lblCopyRights, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityPasswordForgottenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordForgottenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: id 0 is btnSend and id 1 is btnGoBack, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (nl.syrorix.databinding.IncludeSecondaryButtonBinding) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (nl.syrorix.databinding.IncludeButtonBinding) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Must come after super, which is where btnSend and btnGoBack are assigned.
        setContainedBinding(this.btnSend);
        setContainedBinding(this.btnGoBack);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 drives the title update.
                mDirtyFlags = 0x4L;
        }
        btnSend.invalidateAll();
        btnGoBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding.
        if (btnSend.hasPendingBindings()) {
            return true;
        }
        if (btnGoBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        btnSend.setLifecycleOwner(lifecycleOwner);
        btnGoBack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids must match the local field count of 2 passed to super.
        switch (localFieldId) {
            case 0 :
                return onChangeBtnSend((nl.syrorix.databinding.IncludeButtonBinding) object, fieldId);
            case 1 :
                return onChangeBtnGoBack((nl.syrorix.databinding.IncludeSecondaryButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBtnSend(nl.syrorix.databinding.IncludeButtonBinding BtnSend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnGoBack(nl.syrorix.databinding.IncludeSecondaryButtonBinding BtnGoBack, int fieldId) {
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
        // Titles are set only on full invalidation. The activity later overwrites the send
        // button's tvTitle directly for step 2, which a plain rebind does not undo.
        if ((dirtyFlags & 0x4L) != 0) {
                this.btnSend.setIncTitle(getRoot().getResources().getString(R.string.ForgotPasswordControllerSendButtonTitle));
                this.btnGoBack.setIncTitle(getRoot().getResources().getString(R.string.ForgotPasswordControllerGoBackButtonTitle));
        }
        executeBindingsOn(btnSend);
        executeBindingsOn(btnGoBack);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): btnSend
        flag 1 (0x2L): btnGoBack
        flag 2 (0x4L): null
    flag mapping end*/
}
