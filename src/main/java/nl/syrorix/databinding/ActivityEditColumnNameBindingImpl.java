/*
 * Concrete binding for activity_edit_column_name. mapBindings fills a seven-slot array from the
 * view tree, and the constructor casts each slot into a field or include binding. Only the 0x8
 * dirty bit, set by invalidateAll, pushes the fixed strings and toolbar icon into the included
 * bindings. Change events from the three observed includes set bits 0x1 to 0x4, which only trigger
 * a pass that re-executes each child. Every call that touches children walks the toolbar and the
 * three public includes in the same order.
 */
package nl.syrorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.syrorix.BR;
import nl.syrorix.R;

public class ActivityEditColumnNameBindingImpl extends ActivityEditColumnNameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 to 2 are the LinearLayouts, 3 the toolbar include, 4 the header, 5 the
        // edit text and 6 the button.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Slot 0's LinearLayout contains include_toolbar, placed at slot 3. Slot 1 holds the
        // header (4) and button (6), and slot 2 holds the edit text (5).
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {3},
            new int[] {R.layout.include_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"include_form_header", "include_button"},
            new int[] {4, 6},
            new int[] {R.layout.include_form_header, nl.syrorix.R.layout.include_button});
        sIncludes.setIncludes(2, 
            new String[] {"include_form_edit_text"},
            new int[] {5},
            new int[] {R.layout.include_form_edit_text});
        // No view needs lookup by id, because every bound view is reached through its tag or an
        // include.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final nl.syrorix.databinding.IncludeToolbarBinding mboundView01;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityEditColumnNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled Object[7] that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEditColumnNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three observed local fields map to slots 6, 5 and 4, in the order the superclass
        // expects: button, edit text, header.
        super(bindingComponent, root, 3
            , (nl.syrorix.databinding.IncludeButtonBinding) bindings[6]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[5]
            , (nl.syrorix.databinding.IncludeFormHeaderBinding) bindings[4]
            );
        // Registers each include as a child of this binding so it shares this binding's lifecycle
        // and rebinding.
        setContainedBinding(this.btnSave);
        setContainedBinding(this.incColumnName);
        setContainedBinding(this.incHeaderPressAlarm);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to mark this view for mapBindings. The same is done for
        // each LinearLayout.
        this.mboundView0.setTag(null);
        this.mboundView01 = (nl.syrorix.databinding.IncludeToolbarBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass, which fills in the labels and icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending child-change bits, leaving only
                // the bit that reloads the static values.
                mDirtyFlags = 0x8L;
        }
        mboundView01.invalidateAll();
        incHeaderPressAlarm.invalidateAll();
        incColumnName.invalidateAll();
        btnSave.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or any child has work queued. It returns on the first dirty one found.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (incHeaderPressAlarm.hasPendingBindings()) {
            return true;
        }
        if (incColumnName.hasPendingBindings()) {
            return true;
        }
        if (btnSave.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing, since this layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is pushed to every child, including the toolbar, which is not an observed
        // local field.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        incHeaderPressAlarm.setLifecycleOwner(lifecycleOwner);
        incColumnName.setLifecycleOwner(lifecycleOwner);
        btnSave.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 follow the superclass field order: header, edit text, button. Any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncHeaderPressAlarm((nl.syrorix.databinding.IncludeFormHeaderBinding) object, fieldId);
            case 1 :
                return onChangeIncColumnName((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 2 :
                return onChangeBtnSave((nl.syrorix.databinding.IncludeButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncHeaderPressAlarm(nl.syrorix.databinding.IncludeFormHeaderBinding object, int fieldId) {
        // Only a whole-binding change (BR._all) marks this field dirty. A single-property change
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncColumnName(nl.syrorix.databinding.IncludeFormEditTextBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnSave(nl.syrorix.databinding.IncludeButtonBinding object, int fieldId) {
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
        // The flags are copied and reset under the lock. A change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x8, so all five values are set. After a
        // header change they are 0x1, so this block is skipped and only the children re-execute.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnSave.setIncTitle(getRoot().getResources().getString(R.string.MyInfoControllerSubmit));
            this.incColumnName.setFieldLabel(getRoot().getResources().getString(R.string.NewsEditNameControllerColumnTitle));
            this.incHeaderPressAlarm.setFieldLabel(getRoot().getResources().getString(R.string.SaveSearchControllerColumnSectionHeaderTitle));
            this.mboundView01.setTbTitle(getRoot().getResources().getString(R.string.NewsEditNameControllerTitle));
            this.mboundView01.setTbLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ico_arow_to_left));
        }
        // Children run after their values are set above, so they render the new labels in this
        // same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(incHeaderPressAlarm);
        executeBindingsOn(incColumnName);
        executeBindingsOn(btnSave);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incHeaderPressAlarm
        flag 1 (0x2L): incColumnName
        flag 2 (0x4L): btnSave
        flag 3 (0x8L): null
    flag mapping end*/
}
