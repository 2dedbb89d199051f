/*
 * Builds the search form binding: mapBindings walks the inflated tree into a 36-slot array of
 * views and nested bindings, the private constructor casts those slots into the superclass fields,
 * and executeBindings fills the labels of the included form rows from string resources. sIncludes
 * and sViewsWithIds tell mapBindings which slot each included layout and each id'd view lands in.
 * Change tracking lives in mDirtyFlags, where bits 0 to 11 belong one each to the 12 nested
 * bindings and bit 12 marks a full refresh that invalidateAll sets and executeBindings consumes.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass their work on
 * to all 12 nested bindings.
 */
package nl.syrorix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import nl.syrorix.BR;
import nl.syrorix.R;

public class FragmentSearchMainIncludeBindingImpl extends FragmentSearchMainIncludeBinding  {

    /**
     * For each parent slot, lists the included layouts it contains, the array slots they occupy
     * and their layout ids; for example slot 1 holds four includes that land in slots 9, 10, 18
     * and 20.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 36 must equal the count passed to mapBindings in the public constructor, since slots
        // 0 to 35 are all addressed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // Slot 1 is keyBoardCloseArea; its includes become incHeader4 (9), incHeader1 (10),
        // incHeader3 (18) and btnSave (20), matching the casts in the private constructor.
        sIncludes.setIncludes(1, 
            new String[] {"include_form_header_empty", "include_form_header_empty", "include_form_header_compact", "include_button"},
            new int[] {9, 10, 18, 20},
            new int[] {R.layout.include_form_header_empty, R.layout.include_form_header_empty, R.layout.include_form_header_compact,
                R.layout.include_button});
        // Slot 2 is advancedSearch, holding incHeader2 in slot 11.
        sIncludes.setIncludes(2, 
            new String[] {"include_form_header_empty"},
            new int[] {11},
            new int[] {R.layout.include_form_header_empty});
        // Slot 3 is the LinearLayout kept as mboundView3, holding incAdvancedSearch in slot 12.
        sIncludes.setIncludes(3, 
            new String[] {"include_form_switch_compact"},
            new int[] {12},
            new int[] {R.layout.include_form_switch_compact});
        // Slot 4 is llAdvancedOptions, holding incTitle in slot 13 and incAuthor in slot 14.
        sIncludes.setIncludes(4, 
            new String[] {"include_form_edit_text", "include_form_edit_text"},
            new int[] {13, 14},
            new int[] {R.layout.include_form_edit_text, R.layout.include_form_edit_text});
        // Slots 5, 6 and 7 are the RelativeLayouts mboundView5 to mboundView7, each wrapping one
        // edit-text row: incPeriod (15), incFromData (16) and incToData (17).
        sIncludes.setIncludes(5, 
            new String[] {"include_form_edit_text"},
            new int[] {15},
            new int[] {R.layout.include_form_edit_text});
        sIncludes.setIncludes(6, 
            new String[] {"include_form_edit_text"},
            new int[] {16},
            new int[] {R.layout.include_form_edit_text});
        sIncludes.setIncludes(7, 
            new String[] {"include_form_edit_text"},
            new int[] {17},
            new int[] {R.layout.include_form_edit_text});
        // Slot 8 is mboundView8, holding incBron in slot 19.
        sIncludes.setIncludes(8, 
            new String[] {"include_form_switch_compact"},
            new int[] {19},
            new int[] {R.layout.include_form_switch_compact});
        // Maps view ids to slots 21 to 35 for views that have no binding of their own; each slot
        // must agree with its cast in the private constructor, e.g. R.id.etSearch goes to slot 29,
        // which is cast to the EditText etSearch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScroll, 21);
        sViewsWithIds.put(R.id.searchType, 22);
        sViewsWithIds.put(R.id.rbNews, 23);
        sViewsWithIds.put(R.id.rbAgenda, 24);
        sViewsWithIds.put(R.id.searchTypeNewsFake, 25);
        sViewsWithIds.put(R.id.rbNewsFake, 26);
        sViewsWithIds.put(R.id.searchTypeFake, 27);
        sViewsWithIds.put(R.id.rbAgendaFake, 28);
        sViewsWithIds.put(R.id.etSearch, 29);
        sViewsWithIds.put(R.id.btnPeriodSelector, 30);
        sViewsWithIds.put(R.id.llSelectPeriod, 31);
        sViewsWithIds.put(R.id.btnFromDate, 32);
        sViewsWithIds.put(R.id.btnToDate, 33);
        sViewsWithIds.put(R.id.llRecyclerView, 34);
        sViewsWithIds.put(R.id.recyclerView, 35);
    }
    /**
     * Views without an id, kept only so their tags can be cleared after mapping; slot 0 is the
     * root RelativeLayout of the layout.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    /**
     * mapBindings fills the array from the root using the include and id tables, then the private
     * constructor takes that array.
     */
    public FragmentSearchMainIncludeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 12 passed as local field count matches onFieldChange cases 0 to 11 and dirty bits 0 to
     * 11, one per nested binding.
     */
    private FragmentSearchMainIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[30]
            , (nl.syrorix.databinding.IncludeButtonBinding) bindings[20]
            , (android.widget.Button) bindings[33]
            , (android.widget.EditText) bindings[29]
            , (nl.syrorix.databinding.IncludeFormSwitchCompactBinding) bindings[12]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[14]
            , (nl.syrorix.databinding.IncludeFormSwitchCompactBinding) bindings[19]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[16]
            , (nl.syrorix.databinding.IncludeFormHeaderEmptyBinding) bindings[10]
            , (nl.syrorix.databinding.IncludeFormHeaderEmptyBinding) bindings[11]
            , (nl.syrorix.databinding.IncludeFormHeaderCompactBinding) bindings[18]
            , (nl.syrorix.databinding.IncludeFormHeaderEmptyBinding) bindings[9]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[15]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[13]
            , (nl.syrorix.databinding.IncludeFormEditTextBinding) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[22]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[27]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[25]
            );
        // Resets the tags that marked these views for mapBindings, now that each view is held in a
        // field.
        this.advancedSearch.setTag(null);
        // Links each nested binding to this one as its container; this binding then drives their
        // rebinding through executeBindingsOn in executeBindings.
        setContainedBinding(this.btnSave);
        setContainedBinding(this.incAdvancedSearch);
        setContainedBinding(this.incAuthor);
        setContainedBinding(this.incBron);
        setContainedBinding(this.incFromData);
        setContainedBinding(this.incHeader1);
        setContainedBinding(this.incHeader2);
        setContainedBinding(this.incHeader3);
        setContainedBinding(this.incHeader4);
        setContainedBinding(this.incPeriod);
        setContainedBinding(this.incTitle);
        setContainedBinding(this.incToData);
        this.keyBoardCloseArea.setTag(null);
        this.llAdvancedOptions.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so a later bind or DataBindingUtil lookup on that
        // view finds this instance.
        setRootTag(root);
        // Sets bit 12 and schedules the first pass, so the form labels are applied even though no
        // variable is ever set.
        invalidateAll();
    }

    /**
     * Marks a full refresh on this binding and on every nested binding, then requestRebind
     * schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops any pending bits 0 to 11, which is
                // harmless because the full pass calls executeBindingsOn on every nested binding
                // anyway.
                mDirtyFlags = 0x1000L;
        }
        incHeader4.invalidateAll();
        incHeader1.invalidateAll();
        incHeader2.invalidateAll();
        incAdvancedSearch.invalidateAll();
        incTitle.invalidateAll();
        incAuthor.invalidateAll();
        incPeriod.invalidateAll();
        incFromData.invalidateAll();
        incToData.invalidateAll();
        incHeader3.invalidateAll();
        incBron.invalidateAll();
        btnSave.invalidateAll();
        requestRebind();
    }

    /**
     * True as soon as this binding has a dirty bit or any nested binding reports pending work; the
     * checks stop at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers use, so a concurrent onChange handler
        // or invalidateAll is seen whole.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incHeader4.hasPendingBindings()) {
            return true;
        }
        if (incHeader1.hasPendingBindings()) {
            return true;
        }
        if (incHeader2.hasPendingBindings()) {
            return true;
        }
        if (incAdvancedSearch.hasPendingBindings()) {
            return true;
        }
        if (incTitle.hasPendingBindings()) {
            return true;
        }
        if (incAuthor.hasPendingBindings()) {
            return true;
        }
        if (incPeriod.hasPendingBindings()) {
            return true;
        }
        if (incFromData.hasPendingBindings()) {
            return true;
        }
        if (incToData.hasPendingBindings()) {
            return true;
        }
        if (incHeader3.hasPendingBindings()) {
            return true;
        }
        if (incBron.hasPendingBindings()) {
            return true;
        }
        if (btnSave.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variable is held by this layout, so the id and value are ignored and the result is true
     * whatever is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner, null included, to each nested binding after the superclass has taken
     * it.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incHeader4.setLifecycleOwner(lifecycleOwner);
        incHeader1.setLifecycleOwner(lifecycleOwner);
        incHeader2.setLifecycleOwner(lifecycleOwner);
        incAdvancedSearch.setLifecycleOwner(lifecycleOwner);
        incTitle.setLifecycleOwner(lifecycleOwner);
        incAuthor.setLifecycleOwner(lifecycleOwner);
        incPeriod.setLifecycleOwner(lifecycleOwner);
        incFromData.setLifecycleOwner(lifecycleOwner);
        incToData.setLifecycleOwner(lifecycleOwner);
        incHeader3.setLifecycleOwner(lifecycleOwner);
        incBron.setLifecycleOwner(lifecycleOwner);
        btnSave.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from local field 0 to 11 to the handler of one nested binding; any other id
     * returns false. For example id 5 reaches onChangeBtnSave, which sets bit 0x20.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncHeader1((nl.syrorix.databinding.IncludeFormHeaderEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIncTitle((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 2 :
                return onChangeIncHeader3((nl.syrorix.databinding.IncludeFormHeaderCompactBinding) object, fieldId);
            case 3 :
                return onChangeIncAuthor((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 4 :
                return onChangeIncPeriod((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 5 :
                return onChangeBtnSave((nl.syrorix.databinding.IncludeButtonBinding) object, fieldId);
            case 6 :
                return onChangeIncHeader2((nl.syrorix.databinding.IncludeFormHeaderEmptyBinding) object, fieldId);
            case 7 :
                return onChangeIncHeader4((nl.syrorix.databinding.IncludeFormHeaderEmptyBinding) object, fieldId);
            case 8 :
                return onChangeIncToData((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 9 :
                return onChangeIncAdvancedSearch((nl.syrorix.databinding.IncludeFormSwitchCompactBinding) object, fieldId);
            case 10 :
                return onChangeIncFromData((nl.syrorix.databinding.IncludeFormEditTextBinding) object, fieldId);
            case 11 :
                return onChangeIncBron((nl.syrorix.databinding.IncludeFormSwitchCompactBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only when the whole nested binding changed (BR._all); for any
     * other fieldId it returns false and leaves the flags untouched.
     */
    private boolean onChangeIncHeader1(nl.syrorix.databinding.IncludeFormHeaderEmptyBinding IncHeader1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncTitle(nl.syrorix.databinding.IncludeFormEditTextBinding IncTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncHeader3(nl.syrorix.databinding.IncludeFormHeaderCompactBinding IncHeader3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncAuthor(nl.syrorix.databinding.IncludeFormEditTextBinding IncAuthor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncPeriod(nl.syrorix.databinding.IncludeFormEditTextBinding IncPeriod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnSave(nl.syrorix.databinding.IncludeButtonBinding BtnSave, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncHeader2(nl.syrorix.databinding.IncludeFormHeaderEmptyBinding IncHeader2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncHeader4(nl.syrorix.databinding.IncludeFormHeaderEmptyBinding IncHeader4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncToData(nl.syrorix.databinding.IncludeFormEditTextBinding IncToData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncAdvancedSearch(nl.syrorix.databinding.IncludeFormSwitchCompactBinding IncAdvancedSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncFromData(nl.syrorix.databinding.IncludeFormEditTextBinding IncFromData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncBron(nl.syrorix.databinding.IncludeFormSwitchCompactBinding IncBron, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the flags under the lock and zeroes them, so a change arriving during the pass sets
     * fresh bits for the next one. Only bit 12 triggers the resource lookups and label setters;
     * with just bits 0 to 11 set, the pass goes straight to the nested bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String incPeriodFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchSelectDate = null;
        java.lang.String incTitleFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchTitle = null;
        java.lang.String incHeader3FieldLabelAndroidStringSearchControllerSection3Title = null;
        java.lang.String incFromDataFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchSelectDateFrom = null;
        java.lang.String btnSaveIncTitleAndroidStringSearchControllerSubmit = null;
        java.lang.String incToDataFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchSelectDateTo = null;
        java.lang.String incAuthorFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchAuthor = null;
        java.lang.String incBronFieldLabelAndroidStringSearchControllerSection3AllSources = null;
        java.lang.String incAdvancedSearchFieldLabelAndroidStringSearchControllerSection2Title = null;

        // Reads the strings through the root view's resources, so the labels follow the
        // configuration those resources reflect.
        if ((dirtyFlags & 0x1000L) != 0) {
                incPeriodFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchSelectDate = getRoot().getResources().getString(R.string.SearchControllerSwitchAdvancedSearchSelectDate);
                incTitleFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchTitle = getRoot().getResources().getString(R.string.SearchControllerSwitchAdvancedSearchTitle);
                incHeader3FieldLabelAndroidStringSearchControllerSection3Title = getRoot().getResources().getString(R.string.SearchControllerSection3Title);
                incFromDataFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchSelectDateFrom = getRoot().getResources().getString(R.string.SearchControllerSwitchAdvancedSearchSelectDateFrom);
                btnSaveIncTitleAndroidStringSearchControllerSubmit = getRoot().getResources().getString(R.string.SearchControllerSubmit);
                incToDataFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchSelectDateTo = getRoot().getResources().getString(R.string.SearchControllerSwitchAdvancedSearchSelectDateTo);
                incAuthorFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchAuthor = getRoot().getResources().getString(R.string.SearchControllerSwitchAdvancedSearchAuthor);
                incBronFieldLabelAndroidStringSearchControllerSection3AllSources = getRoot().getResources().getString(R.string.SearchControllerSection3AllSources);
                incAdvancedSearchFieldLabelAndroidStringSearchControllerSection2Title = getRoot().getResources().getString(R.string.SearchControllerSection2Title);
        }
        // Applies labels to nine nested bindings; four rows (incAdvancedSearch, incBron,
        // incPeriod, incToData) also get hideLine as the string "true", while incHeader1,
        // incHeader2 and incHeader4 receive nothing here.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.btnSave.setIncTitle(btnSaveIncTitleAndroidStringSearchControllerSubmit);
            this.incAdvancedSearch.setFieldLabel(incAdvancedSearchFieldLabelAndroidStringSearchControllerSection2Title);
            this.incAdvancedSearch.setHideLine("true");
            this.incAuthor.setFieldLabel(incAuthorFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchAuthor);
            this.incBron.setFieldLabel(incBronFieldLabelAndroidStringSearchControllerSection3AllSources);
            this.incBron.setHideLine("true");
            this.incFromData.setFieldLabel(incFromDataFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchSelectDateFrom);
            this.incHeader3.setFieldLabel(incHeader3FieldLabelAndroidStringSearchControllerSection3Title);
            this.incPeriod.setFieldLabel(incPeriodFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchSelectDate);
            this.incPeriod.setHideLine("true");
            this.incTitle.setFieldLabel(incTitleFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchTitle);
            this.incToData.setFieldLabel(incToDataFieldLabelAndroidStringSearchControllerSwitchAdvancedSearchSelectDateTo);
            this.incToData.setHideLine("true");
        }
        // Runs each nested binding's pending work in this same pass, whatever the dirty bits, so
        // labels set just above reach their views now.
        executeBindingsOn(incHeader4);
        executeBindingsOn(incHeader1);
        executeBindingsOn(incHeader2);
        executeBindingsOn(incAdvancedSearch);
        executeBindingsOn(incTitle);
        executeBindingsOn(incAuthor);
        executeBindingsOn(incPeriod);
        executeBindingsOn(incFromData);
        executeBindingsOn(incToData);
        executeBindingsOn(incHeader3);
        executeBindingsOn(incBron);
        executeBindingsOn(btnSave);
    }
    /**
     * Starts with every bit set, bit 12 included, so hasPendingBindings is true from construction;
     * the constructor's invalidateAll then replaces this with 0x1000.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incHeader1
        flag 1 (0x2L): incTitle
        flag 2 (0x4L): incHeader3
        flag 3 (0x8L): incAuthor
        flag 4 (0x10L): incPeriod
        flag 5 (0x20L): btnSave
        flag 6 (0x40L): incHeader2
        flag 7 (0x80L): incHeader4
        flag 8 (0x100L): incToData
        flag 9 (0x200L): incAdvancedSearch
        flag 10 (0x400L): incFromData
        flag 11 (0x800L): incBron
        flag 12 (0x1000L): null
    flag mapping end*/
}
