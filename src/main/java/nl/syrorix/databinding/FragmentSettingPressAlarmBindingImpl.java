/*
 * Binds the press alarm settings screen: nested containers hold six included layouts (two form
 * headers, two unpadded headers, a form switch and a button) plus a shimmer view, a
 * NestedScrollView and a RecyclerView. The static tables let mapBindings place each include and
 * id-only view in a 14-slot array, which the constructor passes to the base class fields. State
 * lives in one mDirtyFlags word guarded by this. Six bits, one per include, are set by the change
 * handlers, and bit 0x40 is set by invalidateAll. executeBindings clears the word, writes fixed
 * labels only when 0x40 was set, then runs every include's pending bindings.
 */
package nl.syrorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.syrorix.BR;
import nl.syrorix.R;

public class FragmentSettingPressAlarmBindingImpl extends FragmentSettingPressAlarmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Container 4 holds three includes, which land in slots 8, 9 and 10 in the order listed.
        // The other containers hold one include each, e.g. container 2's header goes to slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"include_button"},
            new int[] {11},
            new int[] {R.layout.include_button});
        sIncludes.setIncludes(2, 
            new String[] {"include_form_header"},
            new int[] {6},
            new int[] {R.layout.include_form_header});
        sIncludes.setIncludes(3, 
            new String[] {"include_form_switch"},
            new int[] {7},
            new int[] {R.layout.include_form_switch});
        sIncludes.setIncludes(4, 
            new String[] {"include_form_header", "include_form_header_no_padding", "include_form_header_no_padding"},
            new int[] {8, 9, 10},
            new int[] {R.layout.include_form_header, R.layout.include_form_header_no_padding, R.layout.include_form_header_no_padding});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views: shimmer goes to slot 5, nested_scroll to 12 and recyclerView to 13.
        sViewsWithIds.put(R.id.shimmer, 5);
        sViewsWithIds.put(R.id.nested_scroll, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout boundView0;
    @NonNull
    private final android.widget.RelativeLayout boundView1;
    @NonNull
    private final android.widget.LinearLayout boundView2;
    @NonNull
    private final android.widget.LinearLayout boundView3;
    @NonNull
    private final android.widget.LinearLayout boundView4;

    public FragmentSettingPressAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot layout of the 14 returned entries: 0 to 4 containers, 5 shimmer, 6 to 11 includes,
        // 12 scroll view, 13 RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSettingPressAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed local fields, one per include. Their ids 0 to 5 follow the order in
        // onFieldChange, not the order of the arguments below.
        super(bindingComponent, root, 6
            , (nl.syrorix.databinding.IncludeButtonBinding) bindings[11]
            , (nl.syrorix.databinding.IncludeFormHeaderBinding) bindings[8]
            , (nl.syrorix.databinding.IncludeFormHeaderNoPaddingBinding) bindings[9]
            , (nl.syrorix.databinding.IncludeFormHeaderNoPaddingBinding) bindings[10]
            , (nl.syrorix.databinding.IncludeFormHeaderBinding) bindings[6]
            , (nl.syrorix.databinding.IncludeFormSwitchBinding) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.view.View) bindings[5]
            );
        // Each include must be linked to this binding after super has assigned the fields, so that
        // its change notices and rebinding pass through here.
        setContainedBinding(this.btnSave);
        setContainedBinding(this.incHeaderColumn);
        setContainedBinding(this.incHeaderColumnEmail);
        setContainedBinding(this.incHeaderColumnPush);
        setContainedBinding(this.incHeaderPressAlarm);
        setContainedBinding(this.incNotifications);
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag the layout left on each container stops it from being read again as a
        // binding marker.
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.RelativeLayout) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (android.widget.LinearLayout) bindings[2];
        this.boundView2.setTag(null);
        this.boundView3 = (android.widget.LinearLayout) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (android.widget.LinearLayout) bindings[4];
        this.boundView4.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass writes all labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any other pending bits with 0x40 alone, which is the bit
                // executeBindings checks before writing labels. The includes are invalidated
                // separately below.
                mDirtyFlags = 0x40L;
        }
        incHeaderPressAlarm.invalidateAll();
        incNotifications.invalidateAll();
        incHeaderColumn.invalidateAll();
        incHeaderColumnEmail.invalidateAll();
        incHeaderColumnPush.invalidateAll();
        btnSave.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true as soon as this binding has any dirty bit or any one of the six
            // includes has pending bindings. It returns false only when all of them are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incHeaderPressAlarm.hasPendingBindings()) {
            return true;
        }
        if (incNotifications.hasPendingBindings()) {
            return true;
        }
        if (incHeaderColumn.hasPendingBindings()) {
            return true;
        }
        if (incHeaderColumnEmail.hasPendingBindings()) {
            return true;
        }
        if (incHeaderColumnPush.hasPendingBindings()) {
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
        incHeaderPressAlarm.setLifecycleOwner(lifecycleOwner);
        incNotifications.setLifecycleOwner(lifecycleOwner);
        incHeaderColumn.setLifecycleOwner(lifecycleOwner);
        incHeaderColumnEmail.setLifecycleOwner(lifecycleOwner);
        incHeaderColumnPush.setLifecycleOwner(lifecycleOwner);
        btnSave.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local ids to handlers: 0 press alarm header, 1 push column header, 2 email column
        // header, 3 switch, 4 column header, 5 button. Any other id yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncHeaderPressAlarm((nl.syrorix.databinding.IncludeFormHeaderBinding) object, fieldId);
            case 1 :
                return onChangeIncHeaderColumnPush((nl.syrorix.databinding.IncludeFormHeaderNoPaddingBinding) object, fieldId);
            case 2 :
                return onChangeIncHeaderColumnEmail((nl.syrorix.databinding.IncludeFormHeaderNoPaddingBinding) object, fieldId);
            case 3 :
                return onChangeIncNotifications((nl.syrorix.databinding.IncludeFormSwitchBinding) object, fieldId);
            case 4 :
                return onChangeIncHeaderColumn((nl.syrorix.databinding.IncludeFormHeaderBinding) object, fieldId);
            case 5 :
                return onChangeBtnSave((nl.syrorix.databinding.IncludeButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncHeaderPressAlarm(nl.syrorix.databinding.IncludeFormHeaderBinding object, int fieldId) {
        // Only BR._all marks this include. For local id 0 the bit is 0x1, and each later id's
        // handler doubles it, up to 0x20 for the button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncHeaderColumnPush(nl.syrorix.databinding.IncludeFormHeaderNoPaddingBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncHeaderColumnEmail(nl.syrorix.databinding.IncludeFormHeaderNoPaddingBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncNotifications(nl.syrorix.databinding.IncludeFormSwitchBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncHeaderColumn(nl.syrorix.databinding.IncludeFormHeaderBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnSave(nl.syrorix.databinding.IncludeButtonBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bit set during the rest of this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-refresh bit triggers label writes. A snapshot of 0x40 runs all seven
        // setters, while 0x8 from the switch alone skips them and leaves the includes to rebind
        // below.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnSave.setIncTitle(getRoot().getResources().getString(R.string.MyInfoControllerSubmit));
            this.incHeaderColumn.setFieldLabel(getRoot().getResources().getString(R.string.PressAlarmControllerSection2Title));
            this.incHeaderColumnEmail.setFieldLabel(getRoot().getResources().getString(R.string.PressAlarmControllerSectionEmail));
            this.incHeaderColumnPush.setFieldLabel(getRoot().getResources().getString(R.string.PressAlarmControllerSectionPush));
            this.incHeaderPressAlarm.setFieldLabel(getRoot().getResources().getString(R.string.PressAlarmControllerSection1Title));
            // The hide-line setting is given as the string "true", not as a boolean.
            this.incNotifications.setHideLine("true");
            this.incNotifications.setFieldLabel(getRoot().getResources().getString(R.string.PressAlarmControllerSection1Option1));
        }
        // Each include runs its own pending bindings after receiving any new labels above.
        executeBindingsOn(incHeaderPressAlarm);
        executeBindingsOn(incNotifications);
        executeBindingsOn(incHeaderColumn);
        executeBindingsOn(incHeaderColumnEmail);
        executeBindingsOn(incHeaderColumnPush);
        executeBindingsOn(btnSave);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incHeaderPressAlarm
        flag 1 (0x2L): incHeaderColumnPush
        flag 2 (0x4L): incHeaderColumnEmail
        flag 3 (0x8L): incNotifications
        flag 4 (0x10L): incHeaderColumn
        flag 5 (0x20L): btnSave
        flag 6 (0x40L): null
    flag mapping end*/
}
