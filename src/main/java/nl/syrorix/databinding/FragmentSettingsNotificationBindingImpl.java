/*
 * Binds the notification settings screen. Its only included layout is a no-data placeholder at the
 * root, and the other named views are found by id. mDirtyFlags, guarded by this, uses bit 0x1 for
 * placeholder changes and bit 0x2 for a full refresh set by invalidateAll. executeBindings clears
 * the word, sets the placeholder's title and message only on a full refresh, then runs the
 * placeholder's own pending bindings.
 */
package nl.syrorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.syrorix.BR;
import nl.syrorix.R;

public class FragmentSettingsNotificationBindingImpl extends FragmentSettingsNotificationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits directly in the root view (index 0) and is bound into slot 2 of the
        // 8-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_no_data_placeholder"},
            new int[] {2},
            new int[] {R.layout.include_no_data_placeholder});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views fill slot 1 and slots 3 to 7, so together with the root and the include
        // every slot is used.
        sViewsWithIds.put(R.id.shimmer, 1);
        sViewsWithIds.put(R.id.noPermissionView, 3);
        sViewsWithIds.put(R.id.btn_permission, 4);
        sViewsWithIds.put(R.id.lvExp, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.progressBar1, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout boundView0;

    public FragmentSettingsNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, which is the placeholder include handled as case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ExpandableListView) bindings[5]
            , (nl.syrorix.databinding.IncludeNoDataPlaceholderBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (android.view.View) bindings[1]
            );
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        // Linking the placeholder lets its changes reach onFieldChange. It is done after super has
        // set the fields.
        setContainedBinding(this.noDataPlaceHolder);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass writes the placeholder texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x2 and drops any pending 0x1, so the next pass
                // writes the placeholder texts.
                mDirtyFlags = 0x2L;
        }
        noDataPlaceHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work also counts when the placeholder itself still has bindings to run.
        if (noDataPlaceHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noDataPlaceHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataPlaceHolder((nl.syrorix.databinding.IncludeNoDataPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoDataPlaceHolder(nl.syrorix.databinding.IncludeNoDataPlaceholderBinding object, int fieldId) {
        // Only BR._all sets bit 0x1. executeBindings never tests that bit, so it only keeps the
        // binding marked as pending until the next pass clears it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // Example: the first pass sees 0x2 and sets both strings. A later pass that sees only 0x1
        // skips them and just rebinds the placeholder.
        if ((dirtyFlags & 0x2L) != 0) {
            this.noDataPlaceHolder.setPhTitle(getRoot().getResources().getString(R.string.NotificationsControllerNoDataTitle));
            this.noDataPlaceHolder.setPhMessage(getRoot().getResources().getString(R.string.NotificationsControllerNoDataDescription));
        }
        executeBindingsOn(noDataPlaceHolder);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDataPlaceHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
