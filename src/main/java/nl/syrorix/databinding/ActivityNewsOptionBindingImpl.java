/*
 * Wires the column-options layout to its views and keeps its four form headers and the toolbar in
 * step. The static tables tell mapBindings which includes sit in which parent and which slot each
 * view with an id takes; the constructor hands those slots to the superclass and registers the
 * five includes as children. One dirty-flag word, guarded by this object's lock, records pending
 * work: bit 0x10 for the static labels and bits 0x1 to 0x8 for whole-header changes.
 * executeBindings takes and clears the flags, writes labels only when 0x10 was set, and then
 * always runs each include's pending bindings.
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
 * Concrete column-options binding with no variables. It sets the toolbar title and back icon and
 * the labels of the four form headers, and forwards lifecycle and rebinds to the includes.
 */
public class ActivityNewsOptionBindingImpl extends ActivityNewsOptionBinding  {

    /**
     * For each parent slot, the include tags, their target slots and their layouts; mapBindings
     * uses it to inflate-bind the included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the bindings slot mapBindings stores it in.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 34 slots: 0-3 are tagged views (root, outer LinearLayout, scroll content, newsOptions),
        // 4-8 the includes and 9-33 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // The toolbar sits in the outer LinearLayout (slot 1).
        sIncludes.setIncludes(1, 
            new String[] {"include_toolbar"},
            new int[] {4},
            new int[] {R.layout.include_toolbar});
        // The two edit headers sit in the scroll content (slot 2), in this order.
        sIncludes.setIncludes(2, 
            new String[] {"include_form_header", "include_form_header"},
            new int[] {5, 6},
            new int[] {R.layout.include_form_header, R.layout.include_form_header});
        // The view and option headers sit in newsOptions (slot 3), in this order.
        sIncludes.setIncludes(3, 
            new String[] {"include_form_header", "include_form_header"},
            new int[] {7, 8},
            new int[] {R.layout.include_form_header, R.layout.include_form_header});
        // Ids take slots 9 to 33 after the include slots, so btnOptionStandard lands in
        // bindings[9], which the private constructor casts to RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnOptionStandard, 9);
        sViewsWithIds.put(R.id.btnOptionStandardSelected, 10);
        sViewsWithIds.put(R.id.btnOptionAdvanced, 11);
        sViewsWithIds.put(R.id.btnOptionAdvancedSelected, 12);
        sViewsWithIds.put(R.id.btnOptionCompactHolder, 13);
        sViewsWithIds.put(R.id.btnOptionCompact, 14);
        sViewsWithIds.put(R.id.btnOptionCompactSelected, 15);
        sViewsWithIds.put(R.id.btnOptionSnippetHolder, 16);
        sViewsWithIds.put(R.id.btnOptionSnippet, 17);
        sViewsWithIds.put(R.id.btnOptionSnippetSelected, 18);
        sViewsWithIds.put(R.id.btnOptionEdgeToEdge, 19);
        sViewsWithIds.put(R.id.btnOptionEdgeToEdgeSelected, 20);
        sViewsWithIds.put(R.id.btnShowPhotosHolder, 21);
        sViewsWithIds.put(R.id.btnShowPhotos, 22);
        sViewsWithIds.put(R.id.btnShowPhotosSelected, 23);
        sViewsWithIds.put(R.id.btnEditNameHolder, 24);
        sViewsWithIds.put(R.id.btnEditName, 25);
        sViewsWithIds.put(R.id.btnEditProfileHolder, 26);
        sViewsWithIds.put(R.id.btnEditProfile, 27);
        sViewsWithIds.put(R.id.btnColumnShareHolder, 28);
        sViewsWithIds.put(R.id.btnColumnShare, 29);
        sViewsWithIds.put(R.id.btnDeleteColumnHolder, 30);
        sViewsWithIds.put(R.id.btnDeleteColumn, 31);
        sViewsWithIds.put(R.id.loading, 32);
        sViewsWithIds.put(R.id.progressBar1, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Outer LinearLayout from slot 1, which holds the toolbar include.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Toolbar include from slot 4; it is not a superclass field, so this class keeps it and
     * forwards every lifecycle call to it.
     */
    @NonNull
    private final nl.syrorix.databinding.IncludeToolbarBinding mboundView11;
    /**
     * Scroll content LinearLayout from slot 2, parent of the two edit headers.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    /**
     * mapBindings walks root and fills a 34-entry array, which the private constructor then
     * unpacks by slot.
     */
    public ActivityNewsOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityNewsOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, the header includes, with localFieldIds 0-3 as handled in
        // onFieldChange. The toolbar include is not observed. Arguments follow the superclass
        // parameter order, not slot order.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (nl.syrorix.databinding.IncludeFormHeaderBinding) bindings[5]
            , (nl.syrorix.databinding.IncludeFormHeaderBinding) bindings[6]
            , (nl.syrorix.databinding.IncludeFormHeaderBinding) bindings[8]
            , (nl.syrorix.databinding.IncludeFormHeaderBinding) bindings[7]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[33]
            );
        // Runs after super has stored the header fields; registers each header as a child binding
        // of this one.
        setContainedBinding(this.incHeaderEditWorkSpace);
        setContainedBinding(this.incHeaderEditWorkSpace2);
        setContainedBinding(this.incHeaderOption);
        setContainedBinding(this.incHeaderView);
        // Slots 0 to 2 were found by binding tags, so each tag is cleared once the view is held.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (nl.syrorix.databinding.IncludeToolbarBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // newsOptions was found by its binding tag, not its id.
        this.newsOptions.setTag(null);
        // Tags the root with this binding so the library can find it from the view.
        setRootTag(root);
        // Marks the static labels as pending so the first executeBindings writes them.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags, so pending header bits are dropped; that is harmless
     * because executeBindings reads only 0x10 and each include is invalidated below.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 drives the labels; each include invalidates its own state.
                mDirtyFlags = 0x10L;
        }
        mboundView11.invalidateAll();
        incHeaderView.invalidateAll();
        incHeaderOption.invalidateAll();
        incHeaderEditWorkSpace.invalidateAll();
        incHeaderEditWorkSpace2.invalidateAll();
        requestRebind();
    }

    /**
     * True as soon as this binding or any of the five includes has work, checked in that order and
     * stopping at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (incHeaderView.hasPendingBindings()) {
            return true;
        }
        if (incHeaderOption.hasPendingBindings()) {
            return true;
        }
        if (incHeaderEditWorkSpace.hasPendingBindings()) {
            return true;
        }
        if (incHeaderEditWorkSpace2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; every id is reported as handled and nothing is stored.
        return true;
    }

    /**
     * Each include gets the same owner, so any lifecycle-aware bindings inside them follow this
     * screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        incHeaderView.setLifecycleOwner(lifecycleOwner);
        incHeaderOption.setLifecycleOwner(lifecycleOwner);
        incHeaderEditWorkSpace.setLifecycleOwner(lifecycleOwner);
        incHeaderEditWorkSpace2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the localFieldId order: 0 view, 1 option, 2 edit, 3 edit 2.
        switch (localFieldId) {
            case 0 :
                return onChangeIncHeaderView((nl.syrorix.databinding.IncludeFormHeaderBinding) object, fieldId);
            case 1 :
                return onChangeIncHeaderOption((nl.syrorix.databinding.IncludeFormHeaderBinding) object, fieldId);
            case 2 :
                return onChangeIncHeaderEditWorkSpace((nl.syrorix.databinding.IncludeFormHeaderBinding) object, fieldId);
            case 3 :
                return onChangeIncHeaderEditWorkSpace2((nl.syrorix.databinding.IncludeFormHeaderBinding) object, fieldId);
        }
        // Any other id is not observed here, so false reports that nothing changed.
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) marks a bit; any other field id returns false.
     * Returning true lets the base class schedule a rebind. The three handlers below work the same
     * way with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeIncHeaderView(nl.syrorix.databinding.IncludeFormHeaderBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncHeaderOption(nl.syrorix.databinding.IncludeFormHeaderBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncHeaderEditWorkSpace(nl.syrorix.databinding.IncludeFormHeaderBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncHeaderEditWorkSpace2(nl.syrorix.databinding.IncludeFormHeaderBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next one. Example: after construction the word is 0x10, so labels are
        // written; a later view-header change sets only 0x1, which skips the labels and just
        // re-runs the includes.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x10 pushes the labels and icon; a change inside one header alone just re-runs
        // that header below.
        if ((dirtyFlags & 0x10L) != 0) {
            // Label strings come from the root view's resources at bind time, one per header.
            this.incHeaderView.setFieldLabel(getRoot().getResources().getString(R.string.NewsOptionsControllerViewSectionTitle));
            this.incHeaderOption.setFieldLabel(getRoot().getResources().getString(R.string.NewsOptionsControllerOptionSectionTitle));
            this.incHeaderEditWorkSpace.setFieldLabel(getRoot().getResources().getString(R.string.NewsOptionsControllerEditSectionTitle));
            this.incHeaderEditWorkSpace2.setFieldLabel(getRoot().getResources().getString(R.string.NewsOptionsControllerDeleteSectionTitle));
            this.mboundView11.setTbTitle(getRoot().getResources().getString(R.string.NewsOptionsControllerTitle));
            // AppCompatResources loads the back icon through AppCompat, which can also inflate
            // vector drawables on older platforms.
            this.mboundView11.setTbLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ico_arow_to_left));
        }
        // Runs after the setters above so the new labels and icon reach the include views in this
        // same pass; it runs on every pass whatever bits were set.
        executeBindingsOn(mboundView11);
        executeBindingsOn(incHeaderView);
        executeBindingsOn(incHeaderOption);
        executeBindingsOn(incHeaderEditWorkSpace);
        executeBindingsOn(incHeaderEditWorkSpace2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incHeaderView
        flag 1 (0x2L): incHeaderOption
        flag 2 (0x4L): incHeaderEditWorkSpace
        flag 3 (0x8L): incHeaderEditWorkSpace2
        flag 4 (0x10L): null
    flag mapping end*/
}
