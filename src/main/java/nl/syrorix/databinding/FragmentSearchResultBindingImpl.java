/*
 * Connects the search result screen's views to their binding fields and keeps an embedded no-data
 * placeholder binding in step with them. The constructor maps the view tree into a seven-slot
 * array, passes the named views to the parent type, registers the placeholder as a contained
 * binding and marks the screen dirty. A single bitmask, read and written under the instance lock,
 * records pending work. executeBindings takes and clears that mask, writes the placeholder's title
 * and message when bit 0x2 is set, then runs the placeholder's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are each passed on to the placeholder as
 * well.
 */
package nl.syrorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;
import nl.syrorix.R;

public class FragmentSearchResultBindingImpl extends FragmentSearchResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has seven slots, indices 0 to 6, matching the reads in the constructor. View 1
        // hosts include_no_data_placeholder, and its binding goes in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"include_no_data_placeholder"},
            new int[] {3},
            new int[] {R.layout.include_no_data_placeholder});
        // Views that have ids but no expressions, each mapped to its slot; for example
        // recyclerView goes to slot 4, which the constructor casts to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shimmer, 2);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.progressBar1, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The placeholder is local field 0, which
        // matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[5]
            , (nl.syrorix.databinding.IncludeNoDataPlaceholderBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that was used to find this view while the array was filled, so the tag no
        // longer marks it once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the placeholder so its changes come back through onFieldChange.
        setContainedBinding(this.noDataPlaceHolder);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings pass writes the placeholder's strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are replaced by 0x2 alone.
                // The placeholder is invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        noDataPlaceHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first. If there are none, the placeholder's pending
            // state decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
    private boolean onChangeNoDataPlaceHolder(nl.syrorix.databinding.IncludeNoDataPlaceholderBinding NoDataPlaceHolder, int fieldId) {
        // Only BR._all, meaning the whole placeholder changed, sets bit 0x1 and returns true. Any
        // other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the method reports success for any id without
        // storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. Bits set by changes that arrive during
        // this pass then stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Right after construction the mask is 0x2, so both strings are read from resources and
        // set. After a placeholder-only change the mask is 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
                this.noDataPlaceHolder.setPhTitle(getRoot().getResources().getString(R.string.SearchResultOverviewControllerNoDataTitle));
                this.noDataPlaceHolder.setPhMessage(getRoot().getResources().getString(R.string.SearchResultOverviewControllerNoDataDescription));
        }
        // Runs after the title and message are set, so the placeholder pushes the new values to
        // its views in this same pass.
        executeBindingsOn(noDataPlaceHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDataPlaceHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
