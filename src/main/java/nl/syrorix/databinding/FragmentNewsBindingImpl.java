/*
 * Wires the news column layout to its typed fields and keeps the three included placeholder
 * bindings in step with it. Construction maps 24 view slots in one pass, hands them to the
 * superclass, registers each include as a contained binding, tags the root and schedules a full
 * pass. Shared state is mDirtyFlags: invalidateAll sets bit 0x4, whole-binding changes in the
 * no-data includes set 0x1 or 0x2 through onFieldChange, and executeBindings takes and clears the
 * bits under the lock. It then writes the placeholder texts only when 0x4 is set and finally runs
 * each include's pending bindings.
 */
package nl.syrorix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.BR;
import nl.syrorix.R;

/**
 * Concrete news column binding with no variables. It sets the texts of the two no-data
 * placeholders; the no-internet placeholder is private and only driven along.
 */
public class FragmentNewsBindingImpl extends FragmentNewsBinding  {

    /**
     * Tells mapBindings where the includes sit in the root so their bindings land in slots 1 to 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots; mapBindings stores each view carrying a listed id at that
     * slot of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 slots: 0 is the root RelativeLayout, 1-3 the includes and 4-23 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // All three includes sit directly in the root, in this order. The two no-data
        // placeholders share a layout, so the first one in the XML lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_no_data_placeholder", "include_no_data_placeholder", "include_no_internet_placeholder"},
            new int[] {1, 2, 3},
            new int[] {R.layout.include_no_data_placeholder, R.layout.include_no_data_placeholder,
                R.layout.include_no_internet_placeholder});
        // Numbering starts at 4 because the root and the three includes take slots 0 to 3; each
        // number must match the cast that reads it in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeContainer, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.sectionView, 6);
        sViewsWithIds.put(R.id.spSection, 7);
        sViewsWithIds.put(R.id.tvSectionHint, 8);
        sViewsWithIds.put(R.id.regionView, 9);
        sViewsWithIds.put(R.id.spRegion, 10);
        sViewsWithIds.put(R.id.tvRegionHint, 11);
        sViewsWithIds.put(R.id.searchViewHolder, 12);
        sViewsWithIds.put(R.id.searchView, 13);
        sViewsWithIds.put(R.id.etSearch, 14);
        sViewsWithIds.put(R.id.btnSearchCancel, 15);
        sViewsWithIds.put(R.id.btnOptions, 16);
        sViewsWithIds.put(R.id.rlNewArticleAvailable, 17);
        sViewsWithIds.put(R.id.tvNewArticleAvailable, 18);
        sViewsWithIds.put(R.id.liveAgendaView, 19);
        sViewsWithIds.put(R.id.agendaLiveTitle, 20);
        sViewsWithIds.put(R.id.agendaLiveCount, 21);
        sViewsWithIds.put(R.id.shimmerView, 22);
        sViewsWithIds.put(R.id.shimmerInflateView, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Binding for the no-internet include in slot 3; it has no public field, yet it is
     * invalidated, rebound and given the lifecycle owner just like the two public includes.
     */
    @NonNull
    private final nl.syrorix.databinding.IncludeNoInternetPlaceholderBinding mboundView01;

    /**
     * Calling mapBindings inside this(...) lets the superclass constructor receive the located
     * views before any field of this class is assigned.
     */
    public FragmentNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, the no-data placeholders, as handled in onFieldChange. Arguments
        // follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[14]
            , (android.widget.RelativeLayout) bindings[19]
            , (nl.syrorix.databinding.IncludeNoDataPlaceholderBinding) bindings[1]
            , (nl.syrorix.databinding.IncludeNoDataPlaceholderBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[23]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[22]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.Spinner) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tag removes the marker that mapBindings used to find this view; setRootTag
        // below then stores this binding on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (nl.syrorix.databinding.IncludeNoInternetPlaceholderBinding) bindings[3];
        // Marks each include as contained, so a rebind it requests goes through this binding
        // instead of being scheduled on its own.
        setContainedBinding(this.mboundView01);
        setContainedBinding(this.noDataPlaceHolder);
        setContainedBinding(this.noDataPlaceHolderDefaultSearch);
        setRootTag(root);
        // Schedules the first pass that writes the placeholder texts; without it the includes
        // would show no text until something else invalidated them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped; the includes are
        // invalidated directly below, so nothing is lost.
        synchronized(this) {
                // Only 0x4 drives the placeholder texts; the includes are invalidated directly.
                mDirtyFlags = 0x4L;
        }
        noDataPlaceHolder.invalidateAll();
        noDataPlaceHolderDefaultSearch.invalidateAll();
        mboundView01.invalidateAll();
        // Comes after the flags and includes are reset, so the scheduled pass already sees the new
        // state.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns at the first pending flag; otherwise each include is asked in turn, so a
            // change anywhere in the tree counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noDataPlaceHolder.hasPendingBindings()) {
            return true;
        }
        if (noDataPlaceHolderDefaultSearch.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to every include so all of them observe with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        noDataPlaceHolder.setLifecycleOwner(lifecycleOwner);
        noDataPlaceHolderDefaultSearch.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the two local fields counted in the constructor; any other id is
        // reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataPlaceHolder((nl.syrorix.databinding.IncludeNoDataPlaceholderBinding) object, fieldId);
            case 1 :
                return onChangeNoDataPlaceHolderDefaultSearch((nl.syrorix.databinding.IncludeNoDataPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoDataPlaceHolder(nl.syrorix.databinding.IncludeNoDataPlaceholderBinding NoDataPlaceHolder, int fieldId) {
        // Only a whole-binding change marks 0x1, and property-level ids return false. The bit
        // alone triggers no text update: for example, flags 0x1 skip the text block, while 0x5
        // after invalidateAll runs it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoDataPlaceHolderDefaultSearch(nl.syrorix.databinding.IncludeNoDataPlaceholderBinding NoDataPlaceHolderDefaultSearch, int fieldId) {
        // Same rule as above, using bit 0x2.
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
            // Taking and clearing the flags under the lock means a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The placeholder texts are set only on full invalidation (0x4). LoadNewsSuccessCallback
        // later overwrites noDataPlaceHolder's texts directly for searches.
        if ((dirtyFlags & 0x4L) != 0) {
            // Strings are read from the root's resources at bind time, so a full rebind picks up
            // the resources in effect at that moment.
            this.noDataPlaceHolder.setPhTitle(getRoot().getResources().getString(R.string.NewsControllerNoDataTitle));
            this.noDataPlaceHolder.setPhMessage(getRoot().getResources().getString(R.string.NewsControllerNoDataDescription));
            this.noDataPlaceHolderDefaultSearch.setPhTitle(getRoot().getResources().getString(R.string.HasDefaultSearchesPlaceholderTitle));
            this.noDataPlaceHolderDefaultSearch.setPhMessage(getRoot().getResources().getString(R.string.NewsControllerDefaultSearchPlaceholderDescription));
        }
        // Runs after the setters so the new titles and messages reach the include views in this
        // same pass.
        executeBindingsOn(noDataPlaceHolder);
        executeBindingsOn(noDataPlaceHolderDefaultSearch);
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDataPlaceHolder
        flag 1 (0x2L): noDataPlaceHolderDefaultSearch
        flag 2 (0x4L): null
    flag mapping end*/
}
