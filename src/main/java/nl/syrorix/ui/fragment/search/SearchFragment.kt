/*
 * Shows a search form for news or agenda sources and, in edit mode, prefills it from a saved
 * workspace query. The chosen source set, filled from the app's source manager, feeds three
 * things: the grouped source list, validation and the query string. Its selected flags are changed
 * in place by the source selector result and by the loaded query. The search type, the advanced
 * fields and the period choice are turned into a URL-encoded query string, which is handed to the
 * result screen. Request codes 12 and 9 link the selector and result screens back through
 * onActivityResult.
 */
package nl.syrorix.ui.fragment.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import info.hoang8f.android.segmented.SegmentedGroup

import java.io.Serializable
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.Managers.PreferenceManager
import nl.syrorix.databinding.FragmentSearchBinding
import nl.syrorix.databinding.FragmentSearchEditBinding
import nl.syrorix.extensions.closeKeyboard
import nl.syrorix.extensions.finishAnimated
import nl.syrorix.extensions.getFullDateFormat
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.setupFocus
import nl.syrorix.extensions.show
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.extensions.toDate
import nl.syrorix.ui.activity.AppMainActivity
import nl.syrorix.ui.activity.search.SearchResultActivity
import nl.syrorix.ui.activity.search.SearchSourceSelectorActivity
import nl.syrorix.ui.adapter.SearchSourceAdapter
import nl.syrorix.ui.fragment.base.BaseRecyclerViewFragment
import nl.syrorix.webservice.WorkSpacesService
import nl.syrorix.webservice.model.QueryResponse
import nl.syrorix.webservice.model.SourceResponse
import nl.syrorix.webservice.model.WorkSpaceResponse

import org.jetbrains.anko.alert

/**
 * Each row in the recycler view is a whole bundle of sources, not a single source. Pressing Save
 * only opens the result screen when validate passes.
 */
class SearchFragment : BaseRecyclerViewFragment<SourceResponse.Data>(R.layout.fragment_search) {

    /**
     * Parses the saved query's fromDate and toDate, and formats cFrom and cTo for the query. Both
     * directions use the same four-digit-year, month, day pattern, so a loaded date is sent back
     * in the same form.
     */
    private val wsDateformat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * 0 is no period, 1 is 24 hours, 2 is 7 days, 3 is 31 days and 4 is a custom range. These
     * match the order of periodOptions, and buildQueryString maps them to period=1, 7, 31 or -1.
     */
    var selectedDateOption = 0

    /**
     * Both start at the current time. buildQueryString only sends them when the option is 4 and
     * the matching date field has text.
     */
    val cFrom: Calendar = Calendar.getInstance()
    val cTo: Calendar = Calendar.getInstance()

    /**
     * The elements are the same objects the source manager holds, because filter and toMutableList
     * copy only the list. Setting selected here also changes the manager's data.
     */
    private var sourceDataList: List<SourceResponse.Data> = emptyList()
    /**
     * Set only in edit mode and forwarded to the result screen with the search.
     */
    private var workSpaceItem: WorkSpaceResponse.Data.WorkspaceItem? = null

    /**
     * Stays null when there are no arguments. When arguments exist but lack the key, getBoolean
     * gives false.
     */
    private var isCalendarOption: Boolean? = null
    private var searchOption = 0 //0 - news, 1- agenda

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Edit mode uses a different layout. Both layouts must provide every id that setupView and
        // the other methods look up.
        val views = if (arguments?.getSerializable("WORKSPACE_DATA") != null) {
            val viewBinding = DataBindingUtil.inflate<FragmentSearchEditBinding>(
                inflater,
                R.layout.fragment_search_edit,
                container, false
            )
            viewBinding.root
        } else {
            val viewBinding = DataBindingUtil.inflate<FragmentSearchBinding>(
                inflater,
                R.layout.fragment_search,
                container,
                false
            )
            viewBinding.root
        }

        isCalendarOption = arguments?.getBoolean("IS_CALENDAR")

        return views
    }

    override fun setupView() {
        super.setupView()

        // Starts with non-calendar sources to match the initial searchOption of 0.
        App.appContext.sourceManager.source?.data?.let { data ->
            sourceDataList = data.toMutableList().filter { it.kind != "CALENDAR" }
        }
        // Flags are cleared because the shared objects may still carry selections from an earlier
        // visit.
        sourceDataList.forEach { data ->
            data.selected = false
        }

        fill()

        // Switching tabs rebuilds the list for the new type. It dedupes by id, clears flags,
        // refills the adapter and shows or hides the advanced block.
        requireView().findViewById<SegmentedGroup>(R.id.searchType).setOnCheckedChangeListener { _, _ ->
            searchOption =
                if (requireView().findViewById<SegmentedGroup>(R.id.searchType).checkedRadioButtonId == R.id.rbNews) {
                    0
                } else {
                    1
                }

            // fill appends with addAll, so without this clear the old type's rows would stay in
            // the list.
            recyclerViewAdapter?.clear()

            if (searchOption == 0) {
                App.appContext.sourceManager.source?.data?.let { data ->
                    sourceDataList = data.toMutableList().filter { it.kind != "CALENDAR" }.distinctBy { it.id }
                }
            } else {
                App.appContext.sourceManager.source?.data?.let { data ->
                    sourceDataList = data.toMutableList().filter { it.kind == "CALENDAR" }.distinctBy { it.id }
                }
            }

            sourceDataList.forEach { data ->
                data.selected = false
            }

            fill()
            showAdvancedSearch()
        }

        // The real selector is the default. The branches below may swap it for a fake one.
        requireView().findViewById<SegmentedGroup>(R.id.searchType).show()
        requireView().findViewById<SegmentedGroup>(R.id.searchTypeFake).hide()
        requireView().findViewById<SegmentedGroup>(R.id.searchTypeNewsFake).hide()

        // Only workspaces that are not calendar kinds count toward deciding whether news search is
        // possible.
        val workSpaces = App.appContext.workSpacesManager.workSpaces?.data?.filter { wsItem ->
            wsItem?.wsKind != "CALENDAR" && wsItem?.wsKind != "CALENDARS"
        }
        if (workSpaces != null) {
            // With no news workspace, agenda is forced. check fires the change listener, so
            // searchOption becomes 1 and the list reloads with calendars.
            if (workSpaces.isEmpty()) {
                requireView().findViewById<SegmentedGroup>(R.id.searchType).hide()
                requireView().findViewById<SegmentedGroup>(R.id.searchTypeFake).show()
                requireView().findViewById<SegmentedGroup>(R.id.searchType).check(R.id.rbAgenda)
            } else if (isCalendarOption == true) {
                requireView().findViewById<SegmentedGroup>(R.id.searchType).hide()
                requireView().findViewById<SegmentedGroup>(R.id.searchTypeFake).show()
                requireView().findViewById<SegmentedGroup>(R.id.searchType).check(R.id.rbAgenda)
            } else if (isCalendarOption == false) {
                requireView().findViewById<SegmentedGroup>(R.id.searchType).hide()
                requireView().findViewById<SegmentedGroup>(R.id.searchTypeNewsFake).show()
            }
        }

        // This runs after the workspace checks, so the feature flag can still switch to agenda.
        App.appContext.userManager.getFeatures()?.let {
            if (it.startWithAgenda == true) {
                requireView().findViewById<SegmentedGroup>(R.id.searchType)
                    .check(R.id.rbAgenda)
            }
        }

        requireView().findViewById<View>(R.id.btnSave).setOnClickListener {
            onSearchClicked()
        }

        activity?.let {
            requireView().findViewById<View>(R.id.toolbar).findViewById<ImageView>(R.id.btnRightButton).setOnClickListener(ToolTipClickListener(
                it, this
            ))
            requireView().findViewById<View>(R.id.toolbar).findViewById<ImageView>(R.id.btnLeftButton).setOnClickListener {
                activity?.let { act -> act.finishAnimated() }
            }
        }

        // The advanced switch shows or hides the title, author and period options. Its state also
        // decides whether buildQueryString adds them.
        requireView().findViewById<View>(R.id.incAdvancedSearch).findViewById<SwitchCompat>(R.id.swInput).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<LinearLayout>(R.id.llAdvancedOptions).show(isChecked)
            activity?.let { act -> act.closeKeyboard() }
            requireView().findViewById<EditText>(R.id.etSearch).clearFocus()
        }

        // When on, the switch means all sources, so the list is hidden. Turning it off reveals the
        // list for picking.
        requireView().findViewById<View>(R.id.incBron).findViewById<SwitchCompat>(R.id.swInput).setOnCheckedChangeListener { _, isChecked ->
            requireView().findViewById<LinearLayout>(R.id.llRecyclerView).show(!isChecked)
            if (!isChecked) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).requestFocus()
            }
        }

        // Any scroll closes the keyboard.
        requireView().findViewById<NestedScrollView>(R.id.nestedScroll).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                scrollView: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                activity?.let { act -> act.closeKeyboard() }
            }

        })

        requireView().findViewById<LinearLayout>(R.id.keyBoardCloseArea).setOnClickListener { activity?.let { act -> act.closeKeyboard() } }

        // Default period text. fillLoadedQuery may overwrite it later.
        requireView().findViewById<View>(R.id.incPeriod).findViewById<EditText>(R.id.txtInput).setText(R.string.SearchControllerSwitchAdvancedSearchSelectDateNone)

        createPeriodSelector()
        fromDateSetup()
        toDateSetup()
        setupForm()
        // Called last so that values from a loaded query override the defaults set above.
        loadQueryIfAvailable()
    }

    /**
     * In agenda mode the advanced switch is unchecked, not just hidden. That keeps
     * buildQueryString from adding title, author or period.
     */
    private fun showAdvancedSearch() {
        if (searchOption == 0) {
            requireView().findViewById<LinearLayout>(R.id.advancedSearch).show()
        } else {
            requireView().findViewById<View>(R.id.incAdvancedSearch).findViewById<SwitchCompat>(R.id.swInput).isChecked = false
            requireView().findViewById<LinearLayout>(R.id.advancedSearch).hide()
        }
    }

    /**
     * The loading overlay is shown only in edit mode. Without a resourceId an empty id is sent.
     */
    private fun loadQueryIfAvailable() {
        if (arguments?.getSerializable("WORKSPACE_DATA") != null) {
            requireView().findViewById<RelativeLayout>(R.id.loading).show()
            workSpaceItem = arguments?.getSerializable("WORKSPACE_DATA") as WorkSpaceResponse.Data.WorkspaceItem
            val id = workSpaceItem?.resourceId ?: ""

            WorkSpacesService.getQueryByWorkSpaceItem(
                id,
                LoadQueryResponseAction(this),
                LoadQueryErrorAction(this)
            )
        } else {
            requireView().findViewById<RelativeLayout>(R.id.loading).hide()
        }
    }

    /**
     * Fills the form from a saved query. Example: period 7 shows the 7-days text and sets
     * selectedDateOption to 2. Period -1 restores the custom range and its dates.
     */
    internal fun fillLoadedQuery(item: QueryResponse) {
        requireView().findViewById<EditText>(R.id.etSearch).setText(item.data?.queryText)

        // A null period also counts as set, since null != 0, so advanced search opens for it.
        if (item.data?.queryTitle != null || item.data?.queryAuthor != null || item.data?.fromDate != null
            || item.data?.toDate != null || item.data?.period != 0) {

            requireView().findViewById<View>(R.id.incAdvancedSearch).findViewById<SwitchCompat>(R.id.swInput).isChecked = true
            requireView().findViewById<View>(R.id.incTitle).findViewById<EditText>(R.id.txtInput).setText(item.data?.queryTitle)
            requireView().findViewById<View>(R.id.incAuthor).findViewById<EditText>(R.id.txtInput).setText(item.data?.queryAuthor)

            // A null period also takes this branch. It ends with the empty string text and option
            // 0.
            if (item.data?.period != -1) {
                requireView().findViewById<View>(R.id.incPeriod).findViewById<EditText>(R.id.txtInput).setText(
                    when (item.data?.period) {
                        1 -> R.string.SearchControllerSwitchAdvancedSearchSelectDate24Hours
                        7 -> R.string.SearchControllerSwitchAdvancedSearchSelectDate7Days
                        31 -> R.string.SearchControllerSwitchAdvancedSearchSelectDate31Days
                        else -> R.string.EmptyString
                    }
                )

                selectedDateOption = when (item.data?.period) { 1 -> 1; 7 -> 2; 31 -> 3; else -> 0 }
            } else {
                selectedDateOption = 4
                // Restoring the calendars makes a repeated search send the same fromDate and
                // toDate.
                item.data?.fromDate?.toDate(wsDateformat)?.let { cFrom.time = it }
                item.data?.toDate?.toDate(wsDateformat)?.let { cTo.time = it }
                requireView().findViewById<LinearLayout>(R.id.llSelectPeriod).show(true)
                requireView().findViewById<View>(R.id.incPeriod).findViewById<EditText>(R.id.txtInput).setText(getString(R.string.SearchControllerSwitchAdvancedSearchSelectDatePeriod))
                requireView().findViewById<View>(R.id.incFromData).findViewById<EditText>(R.id.txtInput).setText(
                    item.data?.fromDate?.toDate(wsDateformat)?.getFullDateFormat())
                requireView().findViewById<View>(R.id.incToData).findViewById<EditText>(R.id.txtInput).setText(
                    item.data?.toDate?.toDate(wsDateformat)?.getFullDateFormat()
                )
            }
        }

        // Saved ids that are not in sourceDataList are skipped.
        if (isCalendarOption == true) {
            item.data?.calendars?.forEach { id ->
                if (sourceDataList.any { it.id == id }) sourceDataList.first { it.id == id }.selected = true
            }
        } else {
            item.data?.sources?.forEach { id ->
                if (sourceDataList.any { it.id == id }) sourceDataList.first { it.id == id }.selected = true
            }
        }

        // The all-sources switch is on only when the saved count equals the list size, for example
        // 5 of 5. A null id list never equals the size, so the switch turns off.
        if (isCalendarOption == true) {
            requireView().findViewById<View>(R.id.incBron).findViewById<SwitchCompat>(R.id.swInput)
                .isChecked =
                item.data?.calendars?.size == sourceDataList.size
        } else {
            requireView().findViewById<View>(R.id.incBron).findViewById<SwitchCompat>(R.id.swInput)
                .isChecked =
                item.data?.sources?.size == sourceDataList.size
        }

        // Rebuilding the rows recomputes the bundle counts after the selection changes above.
        recyclerViewAdapter?.clearAddAll(filteredDataToShowInRv())
        recyclerViewAdapter?.notifyDataSetChanged()
    }

    private fun setupForm() {
        (requireView().findViewById<View>(R.id.incTitle) as ViewGroup).setupFocus()
        (requireView().findViewById<View>(R.id.incAuthor) as ViewGroup).setupFocus()
    }

    /**
     * The list order must match the selectedDateOption values 0 to 4.
     */
    private fun createPeriodSelector() {
        val periodOptions = listOf(
            getString(R.string.SearchControllerSwitchAdvancedSearchSelectDateNone),
            getString(R.string.SearchControllerSwitchAdvancedSearchSelectDate24Hours),
            getString(R.string.SearchControllerSwitchAdvancedSearchSelectDate7Days),
            getString(R.string.SearchControllerSwitchAdvancedSearchSelectDate31Days),
            getString(R.string.SearchControllerSwitchAdvancedSearchSelectDatePeriod))

        requireView().findViewById<Button>(R.id.btnPeriodSelector).setOnClickListener(
            PeriodSelectorClickListener(
                this,
                periodOptions
            )
        )
    }

    private fun fromDateSetup() {
        requireView().findViewById<Button>(R.id.btnFromDate).setOnClickListener(
            FromDateClickListener(this))
    }

    private fun toDateSetup() {
        activity?.let {
            requireView().findViewById<Button>(R.id.btnToDate).setOnClickListener(
                ToDateClickListener(it, this)
            )
        }
    }

    /**
     * Tapping a bundle row sends every source with that row's bundleTitle to the selector, wrapped
     * in an ArrayList so it can travel as a Serializable extra. The reply comes back as request
     * code 12.
     */
    override fun setupAdapter() {
        recyclerViewAdapter = SearchSourceAdapter(
            ArrayList<SourceResponse.Data>()
        )

        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isFocusable = false
        (recyclerViewAdapter as SearchSourceAdapter).setOnItemClickListener { position, _ ->
            if (recyclerViewAdapter != null) {
                activity?.let {
                    val intent =
                        Intent(it, SearchSourceSelectorActivity::class.java)
                    intent.putExtra(
                        "DATA",
                        ArrayList(sourceDataList.filter { it.bundleTitle == recyclerViewAdapter?.data?.get(position)?.bundleTitle })
                    )
                    startActivityWithAnimation(intent, false, 12)
                }
            }
        }
    }

    /**
     * Resets the all-sources switch to on. The period field is not focusable, so it only changes
     * through the period selector.
     */
    fun fill() {
        requireView().findViewById<View>(R.id.incPeriod).findViewById<EditText>(R.id.txtInput).isFocusable = false
        requireView().findViewById<View>(R.id.incBron).findViewById<SwitchCompat>(R.id.swInput).isChecked = true

        sourceDataList?.let {
            recyclerViewAdapter?.addAll(filteredDataToShowInRv())
        }
    }

    /**
     * Builds one row per bundleTitle, sorted by SearchBundleTitleComparator. The counts are written onto
     * those shared items. For example, sources a, b and c in bundle X with only b selected give
     * the X row 3 bundle items and 1 selected.
     */
    private fun filteredDataToShowInRv() =
        sourceDataList.distinctBy { it.bundleTitle }.sortedWith(SearchBundleTitleComparator()).also { sources ->
            sources.forEach { itemData ->
                sourceDataList.distinctBy { it.id }.apply {
                    // Deduping by id first means a source listed twice is counted once.
                    itemData.numOfBundleItems = this.filter { it.bundleTitle == itemData.bundleTitle }
                        .size
                    itemData.numOfSelectedBundleItems =
                        this.count { it.bundleTitle == itemData.bundleTitle && it.selected }
                }
            }
        }

    /**
     * TYPE carries searchOption, so the result screen knows whether the ids are sources or
     * calendars. The reply comes back as request code 9.
     */
    private fun onSearchClicked() {
        if (validate()) {
            val intent = Intent(activity, SearchResultActivity::class.java)
            intent.putExtra("KEY", requireView().findViewById<EditText>(R.id.etSearch).text.toString())
            intent.putExtra("DATA", buildQueryString())
            intent.putExtra("TYPE", searchOption)

            workSpaceItem?.let {
                intent.putExtra("WORKSPACE_DATA", workSpaceItem as Serializable)
            }

            startActivityWithAnimation(intent, false, 9)
        } else {
            activity?.alert(SearchValidationAlertAction)?.show()
        }
    }

    /**
     * Example: text "a b", advanced off, all-sources on and news ids 3 and 5 give
     * queryText=a+b&sources=3&sources=5. URLEncoder turns a space into +.
     */
    private fun buildQueryString(): String {
        var queryString: String = ""

        if (requireView().findViewById<EditText>(R.id.etSearch).text.toString().isNotEmpty()) {
            queryString = "queryText=${URLEncoder.encode(requireView().findViewById<EditText>(R.id.etSearch).text.toString(), "UTF-8")}"
        }

        // Title, author and period are added only while the advanced switch is on.
        if (requireView().findViewById<View>(R.id.incAdvancedSearch).findViewById<SwitchCompat>(R.id.swInput).isChecked) {
            if (requireView().findViewById<View>(R.id.incTitle).findViewById<EditText>(R.id.txtInput).text.isNotEmpty())
                queryString += "&queryTitle=${URLEncoder.encode(requireView().findViewById<View>(R.id.incTitle).findViewById<EditText>(R.id.txtInput).text.toString(), "UTF-8")}"
            if (requireView().findViewById<View>(R.id.incAuthor).findViewById<EditText>(R.id.txtInput).text.isNotEmpty())
                queryString += "&queryAuthor=${URLEncoder.encode(requireView().findViewById<View>(R.id.incAuthor).findViewById<EditText>(R.id.txtInput).text.toString(), "UTF-8")}"

            if (selectedDateOption != 0) {
                // A custom range always sends period=-1. Each date is sent only when its field
                // shows text.
                if (selectedDateOption == 4) {
                    queryString += "&period=-1"
                    if (requireView().findViewById<View>(R.id.incFromData).findViewById<EditText>(R.id.txtInput).text.isNotEmpty())
                        queryString += "&fromDate=${wsDateformat.format(cFrom.time)}"
                    if (requireView().findViewById<View>(R.id.incToData).findViewById<EditText>(R.id.txtInput).text.isNotEmpty())
                        queryString += "&toDate=${wsDateformat.format(cTo.time)}"
                } else if (selectedDateOption == 3) {
                    queryString += "&period=31"
                } else if (selectedDateOption == 2) {
                    queryString += "&period=7"
                } else if (selectedDateOption == 1) {
                    queryString += "&period=1"
                }
            }
        }

        // With the all-sources switch on, every id in the list is sent, not just the selected
        // ones.
        if (requireView().findViewById<View>(R.id.incBron).findViewById<SwitchCompat>(R.id.swInput).isChecked) {
            sourceDataList.forEach {
                queryString += if (searchOption == 0) {
                    "&sources=${it.id}"
                } else {
                    "&calendars=${it.id}"
                }
            }
        } else {
            sourceDataList.filter { it.selected }.forEach { item ->
                queryString += if (searchOption == 0) {
                    "&sources=${item.id}"
                } else {
                    "&calendars=${item.id}"
                }
            }
        }

        // With no search text the string starts with "&", for example &sources=3, which becomes
        // sources=3.
        return queryString.removePrefix("&")
    }

    /**
     * Passes when all sources are on or at least one source is selected. An empty list with the
     * switch off fails.
     */
    private fun validate(): Boolean {
        if (requireView().findViewById<View>(R.id.incBron).findViewById<SwitchCompat>(R.id.swInput).isChecked ||
            sourceDataList.filter { it.selected }.size > 0) {
            return true
        } else {
           return false
        }
    }

    /**
     * Code 12 is the reply from the source selector and code 9 the reply from the result screen.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Selections from the selector are copied onto this list by id. Each returned id must
        // exist in sourceDataList, or first throws.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            ((data?.getSerializableExtra("DATA") ?: emptyList<SourceResponse.Data>()) as List<SourceResponse.Data>).forEach { item ->
                sourceDataList.first { it.id == item.id }.selected = item.selected
            }
            recyclerViewAdapter?.clearAddAll(filteredDataToShowInRv())
            recyclerViewAdapter?.notifyDataSetChanged()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 9) {
            // Inside the main activity the new workspace is opened directly. Its tab index is
            // where its id is found, and its item index is its last item (size minus 1), falling
            // back to 0.
            if (activity is AppMainActivity) {
                data?.getStringExtra("WORK_SPACE_ADDED_ID")?.let { id ->
                    if (data.getIntExtra("TYPE", 0) == 0) {
                        // The active tab is saved only for news workspaces (TYPE 0).
                        App.appContext.preferenceManager.saveSettings(PreferenceManager.ACTIVE_TAB, id)
                    }

                    // TYPE 0 opens the news workspace, and any other value opens the calendar one.
                    if (data.getIntExtra("TYPE", 0) == 0) {
                        (activity as AppMainActivity).openNews(
                            App.appContext.workSpacesManager.getWorkSpaceForNews()?.indexOfFirst { it?.id == id } ?: 0,
                            App.appContext.workSpacesManager.getWorkSpaceForNews()?.first { it?.id == id }?.items?.size?.minus(1) ?: 0
                        )
                    } else {
                        (activity as AppMainActivity).openCalendar(
                            App.appContext.workSpacesManager.getWorkSpaceForCalendars()?.indexOfFirst { it?.id == id } ?: 0,
                            App.appContext.workSpacesManager.getWorkSpaceForCalendars()?.first { it?.id == id }?.items?.size?.minus(1) ?: 0
                        )
                    }

                    (activity as AppMainActivity).setBottomTabSelected(data.getIntExtra("TYPE", 0))
                }
            } else {
                // Any other host gets the result passed back unchanged and is closed.
                activity?.setResult(Activity.RESULT_OK, data)
                activity?.finish()
            }
        }
    }
}
