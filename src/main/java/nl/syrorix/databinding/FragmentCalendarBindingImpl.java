/*
 * Fills the calendar fragment binding. It maps twelve view slots, wires the no-data and
 * no-internet placeholder includes as children and, on a full refresh, gives the no-data
 * placeholder its title and message strings. Only the no-data placeholder is observed: its
 * whole-object changes set bit 0x1, while invalidateAll sets 0x2, the one bit executeBindings
 * tests. Each pass reads and clears mDirtyFlags under the lock, then runs both children's
 * bindings.
 */
package nl.syrorix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nl.syrorix.BR;
import nl.syrorix.R;
import nl.syrorix.helper.weekview.WeekCalendar;

public class FragmentCalendarBindingImpl extends FragmentCalendarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are twelve slots: 0 is the root, 1 the top row, 2 the loading view, 4 and 5 the two
    // includes, and 3 and 6 to 11 the id-only views. Both includes sit directly in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, 
            new String[] {"include_no_data_placeholder", "include_no_internet_placeholder"},
            new int[] {4, 5},
            new int[] {R.layout.include_no_data_placeholder, R.layout.include_no_internet_placeholder});
    // Views listed by id are found through this table, and the constructor clears no tag on them,
    // unlike slots 0 to 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shimmer, 3);
    sViewsWithIds.put(R.id.topWeekView, 6);
    sViewsWithIds.put(R.id.btn24Hours, 7);
    sViewsWithIds.put(R.id.btnSearch, 8);
    sViewsWithIds.put(R.id.btnOptions, 9);
    sViewsWithIds.put(R.id.swipeContainer, 10);
    sViewsWithIds.put(R.id.recyclerView, 11);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final nl.syrorix.databinding.IncludeNoInternetPlaceholderBinding mboundView01;

  public FragmentCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one observed field. Slot 2 becomes loading and slot 1 topFixedItem, following the
    // base constructor's parameter order.
    super(bindingComponent, root, 1
        , (CheckBox) bindings[7]
        , (ImageView) bindings[9]
        , (ImageView) bindings[8]
        , (RelativeLayout) bindings[2]
        , (IncludeNoDataPlaceholderBinding) bindings[4]
        , (RecyclerView) bindings[11]
        , (View) bindings[3]
        , (SwipeRefreshLayout) bindings[10]
        , (RelativeLayout) bindings[1]
        , (WeekCalendar) bindings[6]
        );
    // Clears the binding tag used to find this view; the same is done for slots 0 and 1 below.
    this.loading.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView01 = (nl.syrorix.databinding.IncludeNoInternetPlaceholderBinding) bindings[5];
    setContainedBinding(this.mboundView01);
    setContainedBinding(this.noDataPlaceHolder);
    this.topFixedItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit; assigning it drops a pending 0x1, which the full pass
        // covers.
        mDirtyFlags = 0x2L;
    }
    noDataPlaceHolder.invalidateAll();
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (noDataPlaceHolder.hasPendingBindings()) {
        return true;
    }
    if (mboundView01.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    noDataPlaceHolder.setLifecycleOwner(lifecycleOwner);
    mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Only slot 0, the no-data placeholder, is observed; the no-internet include has no case
      // here.
      case 0 :
        return onChangeNoDataPlaceHolder((nl.syrorix.databinding.IncludeNoDataPlaceholderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNoDataPlaceHolder(nl.syrorix.databinding.IncludeNoDataPlaceholderBinding binding, int fieldId) {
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
    // This block runs only after invalidateAll. For example, flags of 0x1 from a placeholder
    // change skip the strings and only run the children.
    if ((dirtyFlags & 0x2L) != 0) {
      this.noDataPlaceHolder.setPhMessage(getRoot().getResources().getString(R.string.NewsControllerNoDataDescription));
      this.noDataPlaceHolder.setPhTitle(getRoot().getResources().getString(R.string.NewsControllerNoDataTitle));
    }
    executeBindingsOn(noDataPlaceHolder);
    // The no-internet include is run as well, although this class sets no values on it.
    executeBindingsOn(mboundView01);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): noDataPlaceHolder
      flag 1 (0x2L): null
  flag mapping end*/
}
