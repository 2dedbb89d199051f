/*
 * Holds typed references to the views of the activity_news_option layout. These are ten
 * RelativeLayout buttons, seven matching Holder layouts, six ImageView Selected markers, four
 * included form-header bindings, a RelativeLayout named loading, a ProgressBar and a LinearLayout.
 * Holders and markers are not paired evenly with the buttons: btnOptionAdvanced,
 * btnOptionEdgeToEdge and btnOptionStandard have a Selected image but no Holder, and
 * btnColumnShare has a Holder but no image. Instances come from an inflate overload, which builds
 * the tree, or from bind, which wraps an existing one. The short overloads forward
 * DataBindingUtil's default component to the deprecated long ones, which hand the
 * activity_news_option layout id to ViewDataBinding.
 */
package nl.syrorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.syrorix.R;

public abstract class ActivityNewsOptionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnColumnShare;

  @NonNull
  public final RelativeLayout btnColumnShareHolder;

  @NonNull
  public final RelativeLayout btnDeleteColumn;

  @NonNull
  public final RelativeLayout btnDeleteColumnHolder;

  @NonNull
  public final RelativeLayout btnEditName;

  @NonNull
  public final RelativeLayout btnEditNameHolder;

  @NonNull
  public final RelativeLayout btnEditProfile;

  @NonNull
  public final RelativeLayout btnEditProfileHolder;

  @NonNull
  public final RelativeLayout btnOptionAdvanced;

  /**
   * Code that walks the option buttons cannot assume each has both a Holder and a Selected view.
   * This one has only the image.
   */
  @NonNull
  public final ImageView btnOptionAdvancedSelected;

  @NonNull
  public final RelativeLayout btnOptionCompact;

  @NonNull
  public final RelativeLayout btnOptionCompactHolder;

  @NonNull
  public final ImageView btnOptionCompactSelected;

  @NonNull
  public final RelativeLayout btnOptionEdgeToEdge;

  @NonNull
  public final ImageView btnOptionEdgeToEdgeSelected;

  @NonNull
  public final RelativeLayout btnOptionSnippet;

  @NonNull
  public final RelativeLayout btnOptionSnippetHolder;

  @NonNull
  public final ImageView btnOptionSnippetSelected;

  @NonNull
  public final RelativeLayout btnOptionStandard;

  @NonNull
  public final ImageView btnOptionStandardSelected;

  @NonNull
  public final RelativeLayout btnShowPhotos;

  @NonNull
  public final RelativeLayout btnShowPhotosHolder;

  @NonNull
  public final ImageView btnShowPhotosSelected;

  /**
   * The four header fields are child bindings of one type, not Views. Their root views are reached
   * through getRoot().
   */
  @NonNull
  public final IncludeFormHeaderBinding incHeaderEditWorkSpace;

  /**
   * Same type as incHeaderEditWorkSpace, so the two can be swapped by mistake without any compile
   * error.
   */
  @NonNull
  public final IncludeFormHeaderBinding incHeaderEditWorkSpace2;

  @NonNull
  public final IncludeFormHeaderBinding incHeaderOption;

  @NonNull
  public final IncludeFormHeaderBinding incHeaderView;

  /**
   * A RelativeLayout like the buttons, so nothing in the type distinguishes it from them.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final LinearLayout newsOptions;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * Parameters follow alphabetical field order. Long runs of adjacent RelativeLayout and ImageView
   * parameters mean a misordered argument still compiles and silently binds the wrong view to a
   * field.
   */
  protected ActivityNewsOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnColumnShare, RelativeLayout btnColumnShareHolder,
      RelativeLayout btnDeleteColumn, RelativeLayout btnDeleteColumnHolder,
      RelativeLayout btnEditName, RelativeLayout btnEditNameHolder, RelativeLayout btnEditProfile,
      RelativeLayout btnEditProfileHolder, RelativeLayout btnOptionAdvanced,
      ImageView btnOptionAdvancedSelected, RelativeLayout btnOptionCompact,
      RelativeLayout btnOptionCompactHolder, ImageView btnOptionCompactSelected,
      RelativeLayout btnOptionEdgeToEdge, ImageView btnOptionEdgeToEdgeSelected,
      RelativeLayout btnOptionSnippet, RelativeLayout btnOptionSnippetHolder,
      ImageView btnOptionSnippetSelected, RelativeLayout btnOptionStandard,
      ImageView btnOptionStandardSelected, RelativeLayout btnShowPhotos,
      RelativeLayout btnShowPhotosHolder, ImageView btnShowPhotosSelected,
      IncludeFormHeaderBinding incHeaderEditWorkSpace,
      IncludeFormHeaderBinding incHeaderEditWorkSpace2, IncludeFormHeaderBinding incHeaderOption,
      IncludeFormHeaderBinding incHeaderView, RelativeLayout loading, LinearLayout newsOptions,
      ProgressBar progressBar1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnColumnShare = btnColumnShare;
    this.btnColumnShareHolder = btnColumnShareHolder;
    this.btnDeleteColumn = btnDeleteColumn;
    this.btnDeleteColumnHolder = btnDeleteColumnHolder;
    this.btnEditName = btnEditName;
    this.btnEditNameHolder = btnEditNameHolder;
    this.btnEditProfile = btnEditProfile;
    this.btnEditProfileHolder = btnEditProfileHolder;
    this.btnOptionAdvanced = btnOptionAdvanced;
    this.btnOptionAdvancedSelected = btnOptionAdvancedSelected;
    this.btnOptionCompact = btnOptionCompact;
    this.btnOptionCompactHolder = btnOptionCompactHolder;
    this.btnOptionCompactSelected = btnOptionCompactSelected;
    this.btnOptionEdgeToEdge = btnOptionEdgeToEdge;
    this.btnOptionEdgeToEdgeSelected = btnOptionEdgeToEdgeSelected;
    this.btnOptionSnippet = btnOptionSnippet;
    this.btnOptionSnippetHolder = btnOptionSnippetHolder;
    this.btnOptionSnippetSelected = btnOptionSnippetSelected;
    this.btnOptionStandard = btnOptionStandard;
    this.btnOptionStandardSelected = btnOptionStandardSelected;
    this.btnShowPhotos = btnShowPhotos;
    this.btnShowPhotosHolder = btnShowPhotosHolder;
    this.btnShowPhotosSelected = btnShowPhotosSelected;
    this.incHeaderEditWorkSpace = incHeaderEditWorkSpace;
    this.incHeaderEditWorkSpace2 = incHeaderEditWorkSpace2;
    this.incHeaderOption = incHeaderOption;
    this.incHeaderView = incHeaderView;
    this.loading = loading;
    this.newsOptions = newsOptions;
    this.progressBar1 = progressBar1;
  }

  @NonNull
  public static ActivityNewsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; see the four-argument overload for how root and
    // attachToRoot are used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<ActivityNewsOptionBinding>inflateInternal(inflater, R.layout.activity_news_option, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree with no parent layout parameters.
    return ViewDataBinding.<ActivityNewsOptionBinding>inflateInternal(inflater, R.layout.activity_news_option, null, false, component);
  }

  @NonNull
  public static ActivityNewsOptionBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated instead of building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the view was inflated from activity_news_option.
    return (ActivityNewsOptionBinding)bind(component, view, R.layout.activity_news_option);
  }
}
