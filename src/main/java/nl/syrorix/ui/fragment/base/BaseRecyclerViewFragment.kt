/*
 * Sets up a list screen: setupView, which BaseFragment calls after inflation, has the subclass
 * build its adapter, then picks a sticky-header or plain linear layout manager. It attaches the
 * adapter and a scroll listener that reports whether the list is near the top and asks for the
 * next page at the bottom. Paging depends on the two public flags: the listener sets
 * dataFromWebserviceIsLoading before calling loadMoreItemsBottom. The subclass must clear that
 * flag when loading ends and clear canLoadMorePageFromWebservice once no pages remain.
 */
package nl.syrorix.ui.fragment.base

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener

import nl.syrorix.Managers.TopSnappedStickyLayoutManager
import nl.syrorix.R
import nl.syrorix.event.HideKeyboardEvent
import nl.syrorix.helper.ScreenHelper
import nl.syrorix.ui.adapter.base.RecyclerViewAdapter

import org.greenrobot.eventbus.EventBus

abstract class BaseRecyclerViewFragment<T> : BaseFragment {

    // layout parts
    protected var mLayoutManager: LinearLayoutManager? = null

    // adapter
    var recyclerViewAdapter: RecyclerViewAdapter<T>? = null
        protected set
    protected var rvDataSet: ArrayList<T>? = null

    // webservice
    var dataFromWebserviceIsLoading = false
    /**
     * While this is false, reaching the bottom no longer triggers loadMoreItemsBottom.
     */
    var canLoadMorePageFromWebservice = true

    // headers
    protected var addHeaders = false

    constructor(layoutId: Int) : super(layoutId) {}

    override fun setupView() {
        // layout
        view!!.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        // This must come first so recyclerViewAdapter is set before it is cast and attached;
        // addHeaders must already be set by then.
        setupAdapter()
        if (addHeaders) {
            // ADD HEADERS
            val c: Context? = context
            // With no context, the header branch leaves the RecyclerView without a layout manager.
            if (c != null) {
                // With addHeaders true, the adapter must implement StickyHeaderHandler; any other
                // adapter, or a null one, makes this cast throw.
                val headerHandler: StickyHeaderHandler =
                    recyclerViewAdapter as StickyHeaderHandler
                val layoutManager = TopSnappedStickyLayoutManager(c, headerHandler)
                layoutManager.elevateHeaders(true)
                view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
                layoutManager.setStickyHeaderListener(object :
                    StickyHeaderListener {
                    override fun headerAttached(headerView: View, adapterPosition: Int) {
                        onHeaderOnTop(headerView, adapterPosition)
                    }

                    // Detach events are ignored; only newly attached headers are reported.
                    override fun headerDetached(headerView: View, adapterPosition: Int) {}
                })
            }
        } else {
            val activity: Context? = activity
            // mLayoutManager is only assigned here, so it stays null when headers are used.
            mLayoutManager = LinearLayoutManager(activity)
            view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = mLayoutManager
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerViewAdapter

        // Add scroll listener for load more
        view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val c: Context? = context
                    if (c != null) {
                        // Any offset from 0 up to 40dp in pixels counts as on top; if that
                        // converts to 80 px, an offset of 50 gives true and 120 gives false.
                        val maxDPStaticFixedHeight: Int = ScreenHelper.convertDpToPx(c, 40)
                        val scrollOffset = recyclerView.computeVerticalScrollOffset()
                        pageIsOnTop(scrollOffset in 0..maxDPStaticFixedHeight)
                    }
                    // This event is posted on every scroll callback, however small the scroll.
                    EventBus.getDefault().post(HideKeyboardEvent())
                    if (!dataFromWebserviceIsLoading && canLoadMorePageFromWebservice) {
                        if (recyclerViewAdapter != null && recyclerViewAdapter!!.data != null) {
                            // An empty adapter list stops paging here; a null adapter or null data
                            // skips this check and paging can still happen.
                            if (recyclerViewAdapter!!.data!!.size == 0) {
                                // no more pages are requested while the adapter holds no items
                                return
                            }
                        }
                        // canScrollVertically(1) is false only once no more content lies below, so
                        // the next page is requested at the bottom.
                        if (!recyclerView.canScrollVertically(1)) {
                            dataFromWebserviceIsLoading = true
                            loadMoreItemsBottom()
                        }
                    }
                }
            })
    }

    /**
     * Child class should implement the setup and add/remove the adapter within this function.
     * To add headers make addHeaders = true
     */
    abstract fun setupAdapter()
    /**
     * The default does nothing, so the loading flag set by the scroll listener stays true and no
     * further page is requested.
     */
    open fun loadMoreItemsBottom() {
    }

    /**
     * Called on every scroll while a context is available, so overrides should be cheap.
     */
    open fun pageIsOnTop(onTop: Boolean) {}

    /**
     * If addHeaders is set to true, then this function will be called when a new header is on top
     */
    open fun onHeaderOnTop(headerView: View, adapterPosition: Int) {}

}
