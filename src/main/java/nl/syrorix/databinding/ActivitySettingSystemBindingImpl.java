/*
 * Fills the system-settings binding. It maps eight view slots, registers the toolbar and
 * form-header includes as children and, on a full refresh, writes the toolbar title, close icon
 * and header label. invalidateAll sets bit 0x2 and requests a pass. executeBindings reads and
 * clears mDirtyFlags under the lock, applies the strings when 0x2 is set, then runs both children.
 * The header include is the only observed field, and its whole-object changes set bit 0x1.
 */
package nl.syrorix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import info.hoang8f.android.segmented.SegmentedGroup;

import nl.syrorix.BR;
import nl.syrorix.R;

public class ActivitySettingSystemBindingImpl extends ActivitySettingSystemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0, the root, hosts the toolbar at slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {R.layout.include_toolbar});
    // Slot 1 hosts the form header at slot 3.
    sIncludes.setIncludes(1, 
            new String[] {"include_form_header"},
            new int[] {3},
            new int[] {R.layout.include_form_header});
    // The segmented group and its three radio buttons are found by id and placed in slots 4 to 7,
    // after the tagged and included views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sTextSize, 4);
    sViewsWithIds.put(R.id.rbSmall, 5);
    sViewsWithIds.put(R.id.rbNormal, 6);
    sViewsWithIds.put(R.id.rbBig, 7);
  }
  // views
  @NonNull
  private final IncludeToolbarBinding mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView01;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public ActivitySettingSystemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivitySettingSystemBindingImpl(DataBindingComponent bindingComponent, 
                                           View root, Object[] bindings) {
    // There is one observed field. Slot 7 becomes rbBig, slot 6 rbNormal and slot 5 rbSmall.
    super(bindingComponent, root, 1
            , (IncludeFormHeaderBinding) bindings[3]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[5]
            , (SegmentedGroup) bindings[4]
    );
    setContainedBinding(incHeaderPressAlarm);
    mboundView0 = (IncludeToolbarBinding) bindings[2];
    setContainedBinding(mboundView0);
    mboundView01 = (LinearLayout) bindings[0];
    mboundView01.setTag(null);
    mboundView1 = (LinearLayout) bindings[1];
    mboundView1.setTag(null);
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
    mboundView0.invalidateAll();
    incHeaderPressAlarm.invalidateAll();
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
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    if (incHeaderPressAlarm.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
    incHeaderPressAlarm.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the form header; any other id returns false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeIncHeaderPressAlarm((IncludeFormHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncHeaderPressAlarm(IncludeFormHeaderBinding binding, int fieldId) {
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
    // This block runs only after invalidateAll; a pass with only 0x1 set skips these lookups and
    // just runs the children.
    if ((dirtyFlags & 0x2L) != 0) {
      this.incHeaderPressAlarm.setFieldLabel(getRoot().getResources().getString(R.string.ProfileMenuSystemTextsizeTitle));
      this.mboundView0.setTbTitle(getRoot().getResources().getString(R.string.ProfileMenuSystemTitle));
      this.mboundView0.setTbLeftIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ico_close_menu));
    }
    // The toolbar runs first, then the header; each applies the values set earlier in this pass.
    executeBindingsOn(mboundView0);
    executeBindingsOn(incHeaderPressAlarm);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): incHeaderPressAlarm
      flag 1 (0x2L): null
  flag mapping end*/
}
