/*
 * Connects the send-email screen's layout to six included sub-bindings and a message EditText
 * found by id. The six includes are a toolbar, two empty headers, two text fields and a button.
 * Construction maps an 11-slot array, passes the public parts to the superclass, registers every
 * include as a contained binding and calls invalidateAll. That sets only the one-time flag 0x20,
 * invalidates each include and requests a rebind. executeBindings then loads four strings and the
 * close icon from resources, pushes them into the includes and runs each include's pending
 * bindings. Bits 0x1 to 0x10 from include changes mark this binding dirty but gate no work in
 * executeBindings.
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

public class ActivitySendEmailBindingImpl extends ActivitySendEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 11 slots are: 0 the root, 1 to 3 the inner LinearLayouts, 4 the toolbar, 5 and 8 the
        // empty headers, 6 the email field, 7 the subject field, 9 the button and 10 the message
        // EditText.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The first argument is the container slot whose children are included layouts; the arrays
        // give, in matching order, the include's tag name, the slot it lands in and its layout id.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {4},
            new int[] {R.layout.include_toolbar});
        // Container 1 holds the first empty header in slot 5 and the save button in slot 9, so the
        // button sits in the same container as that header, not next to the text fields.
        sIncludes.setIncludes(1, 
            new String[] {"include_form_header_empty", "include_button"},
            new int[] {5, 9},
            new int[] {R.layout.include_form_header_empty, R.layout.include_button});
        sIncludes.setIncludes(2, 
            new String[] {"include_form_edit_text", "include_form_edit_text"},
            new int[] {6, 7},
            new int[] {R.layout.include_form_edit_text, R.layout.include_form_edit_text});
        sIncludes.setIncludes(3, 
            new String[] {"include_form_header_empty"},
            new int[] {8},
            new int[] {R.layout.include_form_header_empty});
        sViewsWithIds = new SparseIntArray();
        // etMessage has no binding expression but is exposed as a field, so it is captured by id
        // into slot 10.
        sViewsWithIds.put(R.id.etMessage, 10);
    }
    // views
    @NonNull
    private final nl.syrorix.databinding.IncludeToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivitySendEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySendEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 local fields are the five public includes handled in onFieldChange as ids 0 to 4;
        // the private toolbar in slot 4 is not among them.
        super(bindingComponent, root, 5
            , (nl.syrorix.databinding.IncludeButtonBinding) bindings[9]
            , (nl.syrorix.databinding.IncludeFormHeaderEmptyBinding) bindings[5]
            , (nl.syrorix.databinding.IncludeFormHeaderEmptyBinding) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[6]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[7]
            );
        // Registering each include as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.btnSave);
        setContainedBinding(this.emptyHeader1);
        setContainedBinding(this.emptyHeader2);
        setContainedBinding(this.incEmail);
        setContainedBinding(this.incSubject);
        // mboundView0 is the toolbar include taken from slot 4, while mboundView01 is the root
        // LinearLayout from slot 0.
        this.mboundView0 = (nl.syrorix.databinding.IncludeToolbarBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending include bits with 0x20 alone, because
                // every include is invalidated directly below.
                mDirtyFlags = 0x20L;
        }
        // Every include, including the private toolbar, is invalidated so that its own bindings
        // rerun on the next pass.
        mboundView0.invalidateAll();
        emptyHeader1.invalidateAll();
        incEmail.invalidateAll();
        incSubject.invalidateAll();
        emptyHeader2.invalidateAll();
        btnSave.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked first; the includes follow in the same order as in
        // invalidateAll, and the check stops at the first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (emptyHeader1.hasPendingBindings()) {
            return true;
        }
        if (incEmail.hasPendingBindings()) {
            return true;
        }
        if (incSubject.hasPendingBindings()) {
            return true;
        }
        if (emptyHeader2.hasPendingBindings()) {
            return true;
        }
        if (btnSave.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include is given the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        emptyHeader1.setLifecycleOwner(lifecycleOwner);
        incEmail.setLifecycleOwner(lifecycleOwner);
        incSubject.setLifecycleOwner(lifecycleOwner);
        emptyHeader2.setLifecycleOwner(lifecycleOwner);
        btnSave.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored and the result is true
        // for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id; any id outside 0 to 4 returns false and leaves the flags
        // unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeIncEmail((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 1 :
                return onChangeIncSubject((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 2 :
                return onChangeEmptyHeader1((nl.syrorix.databinding.IncludeFormHeaderEmptyBinding) object, fieldId);
            case 3 :
                return onChangeBtnSave((nl.syrorix.databinding.IncludeButtonBinding) object, fieldId);
            case 4 :
                return onChangeEmptyHeader2((nl.syrorix.databinding.IncludeFormHeaderEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncEmail(nl.syrorix.databinding.IncludeFormEditTextBinding IncEmail, int fieldId) {
        // Only a whole-binding change (BR._all) sets a bit; a change to one field of the include
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncSubject(nl.syrorix.databinding.IncludeFormEditTextBinding IncSubject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyHeader1(nl.syrorix.databinding.IncludeFormHeaderEmptyBinding EmptyHeader1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnSave(nl.syrorix.databinding.IncludeButtonBinding BtnSave, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyHeader2(nl.syrorix.databinding.IncludeFormHeaderEmptyBinding EmptyHeader2, int fieldId) {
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
        // Snapshot and clear happen under the lock, so a flag raised during this pass survives for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals stay null when 0x20 is clear, but they are read only inside the second 0x20
        // block, so a null never reaches the setters.
        java.lang.String incSubjectFieldLabel = null;
        java.lang.String incEmailFieldLabel = null;
        java.lang.String btnSaveIncTitle = null;
        java.lang.String mboundView0TbTitle = null;
        if ((dirtyFlags & 0x20L) != 0) {
            // The strings come from the root view's resources, so they follow the current
            // configuration, for example its locale.
            btnSaveIncTitle = getRoot().getResources().getString(R.string.ArticleEmailControllerSubmit);
            incEmailFieldLabel = getRoot().getResources().getString(R.string.ArticleEmailControllerEmailTitle);
            incSubjectFieldLabel = getRoot().getResources().getString(R.string.ArticleEmailControllerSubjectTitle);
            mboundView0TbTitle = getRoot().getResources().getString(R.string.ArticleEmailControllerTitle);
            // AppCompatResources is used so that vector drawables also load on older platform
            // versions.
            this.mboundView0.setTbLeftIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ico_close_menu));
        }
        // The same mask is tested twice: the block above resolves the values and this block
        // assigns them.
        if ((dirtyFlags & 0x20L) != 0) {
            this.btnSave.setIncTitle(btnSaveIncTitle);
            this.incEmail.setFieldLabel(incEmailFieldLabel);
            // Only the subject field receives hideLine, passed as the String "true"; the email
            // field's hideLine is never set here.
            this.incSubject.setHideLine("true");
            this.incSubject.setFieldLabel(incSubjectFieldLabel);
            this.mboundView0.setTbTitle(mboundView0TbTitle);
        }
        // Each include runs its pending bindings after receiving its values above, in the same
        // order as in invalidateAll.
        executeBindingsOn(mboundView0);
        executeBindingsOn(emptyHeader1);
        executeBindingsOn(incEmail);
        executeBindingsOn(incSubject);
        executeBindingsOn(emptyHeader2);
        executeBindingsOn(btnSave);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incEmail
        flag 1 (0x2L): incSubject
        flag 2 (0x4L): emptyHeader1
        flag 3 (0x8L): btnSave
        flag 4 (0x10L): emptyHeader2
        flag 5 (0x20L): null
    flag mapping end*/
}
