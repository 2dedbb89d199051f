/*
 * Binds the 360 notification settings screen: a root RelativeLayout with nested containers that
 * hold three included layouts (a form header, a form switch and a button) and a NestedScrollView.
 * The static tables tell mapBindings where each include and id-only view lands in the bindings
 * array, and the constructor hands those slots to the base class fields. A single mDirtyFlags
 * word, guarded by synchronizing on this, records what needs refreshing. invalidateAll and the
 * per-include change handlers set bits, and executeBindings consumes them, writes the fixed labels
 * on a full refresh and then runs each include's own pending bindings.
 */
package nl.syrorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.syrorix.BR;
import nl.syrorix.R;

public class FragmentSettingNotification360BindingImpl extends FragmentSettingNotification360Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 8 to match the bindings array. Each setIncludes call below binds the include found
        // inside the view at the first index into the slot given, e.g. include_button inside view
        // 1 goes to slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"include_button"},
            new int[] {6},
            new int[] {R.layout.include_button});
        sIncludes.setIncludes(2, 
            new String[] {"include_form_header"},
            new int[] {4},
            new int[] {R.layout.include_form_header});
        sIncludes.setIncludes(3, 
            new String[] {"include_form_switch"},
            new int[] {5},
            new int[] {R.layout.include_form_switch});
        sViewsWithIds = new android.util.SparseIntArray();
        // A view that has an id but no binding tag is found through this map, so nested_scroll
        // ends up in slot 7.
        sViewsWithIds.put(R.id.nested_scroll, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout boundView0;
    @NonNull
    private final android.widget.RelativeLayout boundView1;
    @NonNull
    private final android.widget.LinearLayout boundView2;
    @NonNull
    private final android.widget.LinearLayout boundView3;

    public FragmentSettingNotification360BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an 8-slot array: slots 0 to 3 are
        // the tagged containers, 4 to 6 the included bindings and 7 the scroll view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSettingNotification360BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, one per include, matching the three cases
        // handled in onFieldChange.
        super(bindingComponent, root, 3
            , (nl.syrorix.databinding.IncludeButtonBinding) bindings[6]
            , (nl.syrorix.databinding.IncludeFormHeaderBinding) bindings[4]
            , (nl.syrorix.databinding.IncludeFormSwitchBinding) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            );
        // Linking each include to this binding lets its change notices reach onFieldChange and its
        // rebinding run from here. This can only happen after super has assigned the fields.
        setContainedBinding(this.btnSave);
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
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the full-refresh bit so that the first executeBindings writes the labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: only bit 0x8, the full-refresh bit that
                // executeBindings tests before writing labels, is left set. The includes are
                // invalidated separately below before a rebind is requested.
                mDirtyFlags = 0x8L;
        }
        incHeaderPressAlarm.invalidateAll();
        incNotifications.invalidateAll();
        btnSave.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or any include still has its own
        // pending bindings. The checks stop at the first true.
        synchronized(this) {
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
        btnSave.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given by the base class: 0 header, 1 switch, 2 button. Any
        // other id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncHeaderPressAlarm((nl.syrorix.databinding.IncludeFormHeaderBinding) object, fieldId);
            case 1 :
                return onChangeIncNotifications((nl.syrorix.databinding.IncludeFormSwitchBinding) object, fieldId);
            case 2 :
                return onChangeBtnSave((nl.syrorix.databinding.IncludeButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncHeaderPressAlarm(nl.syrorix.databinding.IncludeFormHeaderBinding object, int fieldId) {
        // Only a change of the whole include (BR._all) counts. Any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncNotifications(nl.syrorix.databinding.IncludeFormSwitchBinding object, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set while the rest of the
        // method runs stay for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Labels are written only on a full refresh. Example: after invalidateAll the snapshot is
        // 0x8 and all four setters run. If only the switch reported a change, the snapshot is 0x2,
        // this block is skipped and only the includes rebind below.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnSave.setIncTitle(getRoot().getResources().getString(R.string.MyInfoControllerSubmit));
            this.incHeaderPressAlarm.setFieldLabel(getRoot().getResources().getString(R.string.ANP360NotificationsControllerSection1Title));
            // The hide-line setting is passed as the string "true", not as a boolean.
            this.incNotifications.setHideLine("true");
            this.incNotifications.setFieldLabel(getRoot().getResources().getString(R.string.PressAlarmControllerSection1Option1));
        }
        // Runs each include's own pending bindings after its inputs have been set above, in the
        // same order on every pass.
        executeBindingsOn(incHeaderPressAlarm);
        executeBindingsOn(incNotifications);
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
        flag 1 (0x2L): incNotifications
        flag 2 (0x4L): btnSave
        flag 3 (0x8L): null
    flag mapping end*/
}
