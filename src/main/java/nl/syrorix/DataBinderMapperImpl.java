/*
 * Maps Android layout resources to binding classes for the AndroidX data binding library.
 * getDataBinder turns a layout resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected "layout/<name>_0"
 * string and builds the matching binding class. getLayoutId goes the other way, from a tag string
 * back to the resource id, through InnerLayoutIdLookup. convertBrIdToString turns a numeric
 * binding variable id into its name through InnerBrLookup. All state is static tables that are
 * filled once in static initializers and only read afterwards, so the constants, both layout
 * tables and the switch cases have to list the same 38 layouts.
 */
package nl.syrorix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.syrorix.databinding.ActivityEditColumnNameBindingImpl;
import nl.syrorix.databinding.ActivityFragmentHolderBackBindingImpl;
import nl.syrorix.databinding.ActivityFragmentHolderCloseBindingImpl;
import nl.syrorix.databinding.ActivityLoginBindingImpl;
import nl.syrorix.databinding.ActivityNewsOptionBindingImpl;
import nl.syrorix.databinding.ActivityPasswordForgottenBindingImpl;
import nl.syrorix.databinding.ActivitySearchEditBindingImpl;
import nl.syrorix.databinding.ActivitySearchResultBindingImpl;
import nl.syrorix.databinding.ActivitySendEmailBindingImpl;
import nl.syrorix.databinding.ActivitySettingChangePasswordBindingImpl;
import nl.syrorix.databinding.ActivitySettingMyProfileBindingImpl;
import nl.syrorix.databinding.ActivitySettingSystemBindingImpl;
import nl.syrorix.databinding.FragmentCalendarBindingImpl;
import nl.syrorix.databinding.FragmentNewsBindingImpl;
import nl.syrorix.databinding.FragmentSearchBindingImpl;
import nl.syrorix.databinding.FragmentSearchEditBindingImpl;
import nl.syrorix.databinding.FragmentSearchMainIncludeBindingImpl;
import nl.syrorix.databinding.FragmentSearchResultBindingImpl;
import nl.syrorix.databinding.FragmentSearchResultSaveBindingImpl;
import nl.syrorix.databinding.FragmentSearchResultShareBindingImpl;
import nl.syrorix.databinding.FragmentSearchSourceSelectBindingImpl;
import nl.syrorix.databinding.FragmentSearchTabSelectBindingImpl;
import nl.syrorix.databinding.FragmentSettingNotification360BindingImpl;
import nl.syrorix.databinding.FragmentSettingPressAlarmBindingImpl;
import nl.syrorix.databinding.FragmentSettingsNotificationBindingImpl;
import nl.syrorix.databinding.IncludeButtonBindingImpl;
import nl.syrorix.databinding.IncludeFormEditTextBindingImpl;
import nl.syrorix.databinding.IncludeFormHeaderBindingImpl;
import nl.syrorix.databinding.IncludeFormHeaderCompactBindingImpl;
import nl.syrorix.databinding.IncludeFormHeaderEmptyBindingImpl;
import nl.syrorix.databinding.IncludeFormHeaderNoPaddingBindingImpl;
import nl.syrorix.databinding.IncludeFormSwitchBindingImpl;
import nl.syrorix.databinding.IncludeFormSwitchCompactBindingImpl;
import nl.syrorix.databinding.IncludeNoDataPlaceholderBindingImpl;
import nl.syrorix.databinding.IncludeNoInternetPlaceholderBindingImpl;
import nl.syrorix.databinding.IncludeSecondaryButtonBindingImpl;
import nl.syrorix.databinding.IncludeToolbarBindingImpl;
import nl.syrorix.databinding.IncludeToolbarSearchResultBindingImpl;

/**
 * Extends the library's DataBinderMapper so the data binding runtime can use it to resolve this
 * package's layouts, and collectDependencies adds the base adapters mapper as a further source.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 38 in the order of the switch below, and 0 is left
   * unused. SparseIntArray.get returns 0 for a missing key, so the > 0 tests in getDataBinder read
   * 0 as an unknown layout, and a layout numbered 0 could never be reached.
   */
  private static final int LAYOUT_ACTIVITYEDITCOLUMNNAME = 1;

  private static final int LAYOUT_ACTIVITYFRAGMENTHOLDERBACK = 2;

  private static final int LAYOUT_ACTIVITYFRAGMENTHOLDERCLOSE = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYNEWSOPTION = 5;

  private static final int LAYOUT_ACTIVITYPASSWORDFORGOTTEN = 6;

  private static final int LAYOUT_ACTIVITYSEARCHEDIT = 7;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 8;

  private static final int LAYOUT_ACTIVITYSENDEMAIL = 9;

  private static final int LAYOUT_ACTIVITYSETTINGCHANGEPASSWORD = 10;

  private static final int LAYOUT_ACTIVITYSETTINGMYPROFILE = 11;

  private static final int LAYOUT_ACTIVITYSETTINGSYSTEM = 12;

  private static final int LAYOUT_FRAGMENTCALENDAR = 13;

  private static final int LAYOUT_FRAGMENTNEWS = 14;

  private static final int LAYOUT_FRAGMENTSEARCH = 15;

  private static final int LAYOUT_FRAGMENTSEARCHEDIT = 16;

  private static final int LAYOUT_FRAGMENTSEARCHMAININCLUDE = 17;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 18;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTSAVE = 19;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTSHARE = 20;

  private static final int LAYOUT_FRAGMENTSEARCHSOURCESELECT = 21;

  private static final int LAYOUT_FRAGMENTSEARCHTABSELECT = 22;

  private static final int LAYOUT_FRAGMENTSETTINGNOTIFICATION360 = 23;

  private static final int LAYOUT_FRAGMENTSETTINGPRESSALARM = 24;

  private static final int LAYOUT_FRAGMENTSETTINGSNOTIFICATION = 25;

  private static final int LAYOUT_INCLUDEBUTTON = 26;

  private static final int LAYOUT_INCLUDEFORMEDITTEXT = 27;

  private static final int LAYOUT_INCLUDEFORMHEADER = 28;

  private static final int LAYOUT_INCLUDEFORMHEADERCOMPACT = 29;

  private static final int LAYOUT_INCLUDEFORMHEADEREMPTY = 30;

  private static final int LAYOUT_INCLUDEFORMHEADERNOPADDING = 31;

  private static final int LAYOUT_INCLUDEFORMSWITCH = 32;

  private static final int LAYOUT_INCLUDEFORMSWITCHCOMPACT = 33;

  private static final int LAYOUT_INCLUDENODATAPLACEHOLDER = 34;

  private static final int LAYOUT_INCLUDENOINTERNETPLACEHOLDER = 35;

  private static final int LAYOUT_INCLUDESECONDARYBUTTON = 36;

  private static final int LAYOUT_INCLUDETOOLBAR = 37;

  /**
   * 38 is both the highest local number and the number of layouts, which is why both lookup tables
   * are created with a capacity of 38.
   */
  private static final int LAYOUT_INCLUDETOOLBARSEARCHRESULT = 38;

  /**
   * Translates an R.layout id, a large and sparse value, into the small local number the switch in
   * getDataBinder works on. The initial capacity of 38 holds every entry without the array having
   * to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Each put pairs an R.layout id with its local number. A new layout needs a line here, a
    // constant above, a case in getDataBinder and a tag entry in InnerLayoutIdLookup. If a
    // layout's line is missing here, getDataBinder returns null for that layout even when its tag
    // is correct.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_column_name, LAYOUT_ACTIVITYEDITCOLUMNNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_holder_back, LAYOUT_ACTIVITYFRAGMENTHOLDERBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_holder_close, LAYOUT_ACTIVITYFRAGMENTHOLDERCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_option, LAYOUT_ACTIVITYNEWSOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_forgotten, LAYOUT_ACTIVITYPASSWORDFORGOTTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_edit, LAYOUT_ACTIVITYSEARCHEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_email, LAYOUT_ACTIVITYSENDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_change_password, LAYOUT_ACTIVITYSETTINGCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_my_profile, LAYOUT_ACTIVITYSETTINGMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_system, LAYOUT_ACTIVITYSETTINGSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_edit, LAYOUT_FRAGMENTSEARCHEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_main_include, LAYOUT_FRAGMENTSEARCHMAININCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result_save, LAYOUT_FRAGMENTSEARCHRESULTSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result_share, LAYOUT_FRAGMENTSEARCHRESULTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_source_select, LAYOUT_FRAGMENTSEARCHSOURCESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_tab_select, LAYOUT_FRAGMENTSEARCHTABSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_notification_360, LAYOUT_FRAGMENTSETTINGNOTIFICATION360);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_press_alarm, LAYOUT_FRAGMENTSETTINGPRESSALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_notification, LAYOUT_FRAGMENTSETTINGSNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_button, LAYOUT_INCLUDEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_form_edit_text, LAYOUT_INCLUDEFORMEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_form_header, LAYOUT_INCLUDEFORMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_form_header_compact, LAYOUT_INCLUDEFORMHEADERCOMPACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_form_header_empty, LAYOUT_INCLUDEFORMHEADEREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_form_header_no_padding, LAYOUT_INCLUDEFORMHEADERNOPADDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_form_switch, LAYOUT_INCLUDEFORMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_form_switch_compact, LAYOUT_INCLUDEFORMSWITCHCOMPACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_no_data_placeholder, LAYOUT_INCLUDENODATAPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_no_internet_placeholder, LAYOUT_INCLUDENOINTERNETPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_secondary_button, LAYOUT_INCLUDESECONDARYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar_search_result, LAYOUT_INCLUDETOOLBARSEARCHRESULT);
  }

  /**
   * Builds the binding for a layout with a single root view. An unknown layout id gives null. A
   * known id with a null tag throws RuntimeException, and a known id whose tag is not the one
   * expected string throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layoutId equal to R.layout.activity_login yields 4, which selects the
    // LAYOUT_ACTIVITYLOGIN case. Any id not put in the static block yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive local number means this mapper knows the layout, and the tag is only read in that
    // case. An unknown layout on an untagged view therefore returns null instead of throwing.
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch because every case decides on it. A null tag for a
      // known layout is treated as an error, not as an unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<layout name>_0", and builds that layout's
      // binding class from the component and view passed in. Any other tag ends in an
      // IllegalArgumentException that quotes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITCOLUMNNAME: {
          // Calling equals on the literal keeps the test working for a tag that is not a String,
          // which simply fails the comparison. Example: tag "layout/activity_edit_column_name_0"
          // returns a new ActivityEditColumnNameBindingImpl, while
          // "layout/activity_edit_column_name_1" reaches the throw below.
          if ("layout/activity_edit_column_name_0".equals(tag)) {
            return new ActivityEditColumnNameBindingImpl(component, view);
          }
          // The message joins the tag through its toString, so a tag that is not a String still
          // appears in the error text.
          throw new IllegalArgumentException("The tag for activity_edit_column_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTHOLDERBACK: {
          if ("layout/activity_fragment_holder_back_0".equals(tag)) {
            return new ActivityFragmentHolderBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_holder_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTHOLDERCLOSE: {
          if ("layout/activity_fragment_holder_close_0".equals(tag)) {
            return new ActivityFragmentHolderCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_holder_close is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSOPTION: {
          if ("layout/activity_news_option_0".equals(tag)) {
            return new ActivityNewsOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORDFORGOTTEN: {
          if ("layout/activity_password_forgotten_0".equals(tag)) {
            return new ActivityPasswordForgottenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password_forgotten is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHEDIT: {
          if ("layout/activity_search_edit_0".equals(tag)) {
            return new ActivitySearchEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULT: {
          if ("layout/activity_search_result_0".equals(tag)) {
            return new ActivitySearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDEMAIL: {
          if ("layout/activity_send_email_0".equals(tag)) {
            return new ActivitySendEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGCHANGEPASSWORD: {
          if ("layout/activity_setting_change_password_0".equals(tag)) {
            return new ActivitySettingChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGMYPROFILE: {
          if ("layout/activity_setting_my_profile_0".equals(tag)) {
            return new ActivitySettingMyProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_my_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSYSTEM: {
          if ("layout/activity_setting_system_0".equals(tag)) {
            return new ActivitySettingSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_system is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDAR: {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHEDIT: {
          if ("layout/fragment_search_edit_0".equals(tag)) {
            return new FragmentSearchEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHMAININCLUDE: {
          if ("layout/fragment_search_main_include_0".equals(tag)) {
            return new FragmentSearchMainIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_main_include is invalid. Received: " + tag);
        }
        // Tags are compared in full, including the "layout/" prefix and the "_0" suffix. A tag of
        // "fragment_search_result_0" without the prefix is rejected here.
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTSAVE: {
          if ("layout/fragment_search_result_save_0".equals(tag)) {
            return new FragmentSearchResultSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result_save is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTSHARE: {
          if ("layout/fragment_search_result_share_0".equals(tag)) {
            return new FragmentSearchResultShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHSOURCESELECT: {
          if ("layout/fragment_search_source_select_0".equals(tag)) {
            return new FragmentSearchSourceSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_source_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHTABSELECT: {
          if ("layout/fragment_search_tab_select_0".equals(tag)) {
            return new FragmentSearchTabSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_tab_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGNOTIFICATION360: {
          if ("layout/fragment_setting_notification_360_0".equals(tag)) {
            return new FragmentSettingNotification360BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_notification_360 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGPRESSALARM: {
          if ("layout/fragment_setting_press_alarm_0".equals(tag)) {
            return new FragmentSettingPressAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_press_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSNOTIFICATION: {
          if ("layout/fragment_settings_notification_0".equals(tag)) {
            return new FragmentSettingsNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBUTTON: {
          if ("layout/include_button_0".equals(tag)) {
            return new IncludeButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_button is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFORMEDITTEXT: {
          if ("layout/include_form_edit_text_0".equals(tag)) {
            return new IncludeFormEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_form_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFORMHEADER: {
          if ("layout/include_form_header_0".equals(tag)) {
            return new IncludeFormHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_form_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFORMHEADERCOMPACT: {
          if ("layout/include_form_header_compact_0".equals(tag)) {
            return new IncludeFormHeaderCompactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_form_header_compact is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFORMHEADEREMPTY: {
          if ("layout/include_form_header_empty_0".equals(tag)) {
            return new IncludeFormHeaderEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_form_header_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFORMHEADERNOPADDING: {
          if ("layout/include_form_header_no_padding_0".equals(tag)) {
            return new IncludeFormHeaderNoPaddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_form_header_no_padding is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFORMSWITCH: {
          if ("layout/include_form_switch_0".equals(tag)) {
            return new IncludeFormSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_form_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFORMSWITCHCOMPACT: {
          if ("layout/include_form_switch_compact_0".equals(tag)) {
            return new IncludeFormSwitchCompactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_form_switch_compact is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENODATAPLACEHOLDER: {
          if ("layout/include_no_data_placeholder_0".equals(tag)) {
            return new IncludeNoDataPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_no_data_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOINTERNETPLACEHOLDER: {
          if ("layout/include_no_internet_placeholder_0".equals(tag)) {
            return new IncludeNoInternetPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_no_internet_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESECONDARYBUTTON: {
          if ("layout/include_secondary_button_0".equals(tag)) {
            return new IncludeSecondaryButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_secondary_button is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBAR: {
          if ("layout/include_toolbar_0".equals(tag)) {
            return new IncludeToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        // This is the last case, and its local number 38 is the highest constant. A layout added
        // after it would need number 39, an entry in both lookup tables and a case here.
        case  LAYOUT_INCLUDETOOLBARSEARCHRESULT: {
          if ("layout/include_toolbar_search_result_0".equals(tag)) {
            return new IncludeToolbarSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar_search_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known local
    // number from 1 to 38 has a case that either returns a binding or throws, so no case falls out
    // of the switch to this line.
    return null;
  }

  /**
   * Variant for a layout whose root is made of several views. It returns null for a null or empty
   * array and for an unknown layout id, and throws RuntimeException when a known layout's first
   * view has no tag. In every other case it also returns null, because this method constructs no
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array first keeps views[0] below from failing on a null reference or an empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method. A result of 0 skips the tag check and
    // goes straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected, and the remaining views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that does not throw, including a known layout whose first view
    // carries any tag at all.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: "layout/fragment_news_0" gives
   * R.layout.fragment_news, while "layout/fragment_news_1" and any other unknown tag give 0. This
   * matches the 0 that means not found elsewhere in this class.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without a map lookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer.
    // Its 38 entries are therefore filled on the first call here, not when this class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores Integer, so a miss comes back as null. It is turned into 0 here, because
    // unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a binding variable's name from its numeric id, from 0 ("_all") to 9 ("tbTitle"), so 4
   * gives "phMessage". Any other id, negative ones included, gives null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers to be combined with this one. Here that is only the AndroidX base adapters
   * mapper, created fresh on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The name is fully qualified because that class has the same simple name,
    // DataBinderMapperImpl, as this class and so cannot be imported next to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable names indexed by numeric id, read only by convertBrIdToString. The ids are
   * dense from 0 to 9, which is why the SparseArray is created with a capacity of 10.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is the library's "_all" entry, which stands for every property at once. The named
      // variables follow from id 1 in alphabetical order, from fieldLabel to tbTitle.
      sKeys.put(0, "_all");
      sKeys.put(1, "fieldLabel");
      sKeys.put(2, "hideLine");
      sKeys.put(3, "incTitle");
      sKeys.put(4, "phMessage");
      sKeys.put(5, "phTitle");
      sKeys.put(6, "showArrow");
      sKeys.put(7, "tbLeftIcon");
      sKeys.put(8, "tbRightIcon");
      sKeys.put(9, "tbTitle");
    }
  }

  /**
   * Maps each tag string back to its R.layout id for getLayoutId. Its keys are exactly the strings
   * the switch in getDataBinder accepts, so the two must be changed together or the lookups in
   * each direction will disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 38 gives a HashMap table of 64 buckets with a resize threshold of 48,
     * so the 38 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Keys have the form "layout/" plus the layout name plus "_0". For example,
      // "layout/activity_edit_column_name_0" maps to R.layout.activity_edit_column_name, the id
      // that INTERNAL_LAYOUT_ID_LOOKUP turns into local number 1.
      sKeys.put("layout/activity_edit_column_name_0", R.layout.activity_edit_column_name);
      sKeys.put("layout/activity_fragment_holder_back_0", R.layout.activity_fragment_holder_back);
      sKeys.put("layout/activity_fragment_holder_close_0", R.layout.activity_fragment_holder_close);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_news_option_0", R.layout.activity_news_option);
      sKeys.put("layout/activity_password_forgotten_0", R.layout.activity_password_forgotten);
      sKeys.put("layout/activity_search_edit_0", R.layout.activity_search_edit);
      sKeys.put("layout/activity_search_result_0", R.layout.activity_search_result);
      sKeys.put("layout/activity_send_email_0", R.layout.activity_send_email);
      sKeys.put("layout/activity_setting_change_password_0", R.layout.activity_setting_change_password);
      sKeys.put("layout/activity_setting_my_profile_0", R.layout.activity_setting_my_profile);
      sKeys.put("layout/activity_setting_system_0", R.layout.activity_setting_system);
      sKeys.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_edit_0", R.layout.fragment_search_edit);
      sKeys.put("layout/fragment_search_main_include_0", R.layout.fragment_search_main_include);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/fragment_search_result_save_0", R.layout.fragment_search_result_save);
      sKeys.put("layout/fragment_search_result_share_0", R.layout.fragment_search_result_share);
      sKeys.put("layout/fragment_search_source_select_0", R.layout.fragment_search_source_select);
      sKeys.put("layout/fragment_search_tab_select_0", R.layout.fragment_search_tab_select);
      sKeys.put("layout/fragment_setting_notification_360_0", R.layout.fragment_setting_notification_360);
      sKeys.put("layout/fragment_setting_press_alarm_0", R.layout.fragment_setting_press_alarm);
      sKeys.put("layout/fragment_settings_notification_0", R.layout.fragment_settings_notification);
      sKeys.put("layout/include_button_0", R.layout.include_button);
      sKeys.put("layout/include_form_edit_text_0", R.layout.include_form_edit_text);
      sKeys.put("layout/include_form_header_0", R.layout.include_form_header);
      sKeys.put("layout/include_form_header_compact_0", R.layout.include_form_header_compact);
      sKeys.put("layout/include_form_header_empty_0", R.layout.include_form_header_empty);
      sKeys.put("layout/include_form_header_no_padding_0", R.layout.include_form_header_no_padding);
      sKeys.put("layout/include_form_switch_0", R.layout.include_form_switch);
      sKeys.put("layout/include_form_switch_compact_0", R.layout.include_form_switch_compact);
      sKeys.put("layout/include_no_data_placeholder_0", R.layout.include_no_data_placeholder);
      sKeys.put("layout/include_no_internet_placeholder_0", R.layout.include_no_internet_placeholder);
      sKeys.put("layout/include_secondary_button_0", R.layout.include_secondary_button);
      sKeys.put("layout/include_toolbar_0", R.layout.include_toolbar);
      // This is the last of the 38 entries, one for each layout constant. If a layout's tag were
      // left out here, getLayoutId would return 0 for it while getDataBinder still accepted the
      // same tag.
      sKeys.put("layout/include_toolbar_search_result_0", R.layout.include_toolbar_search_result);
    }
  }
}
