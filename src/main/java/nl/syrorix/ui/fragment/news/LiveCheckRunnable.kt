/*
 * Polls the live calendar for the fragment's workspace item on a repeating timer. After each run
 * it posts itself again to the fragment's handler. If the item has neither an event nor a planned
 * context, it skips the request but keeps polling.
 */
package nl.syrorix.ui.fragment.news

import nl.syrorix.Globals
import nl.syrorix.webservice.ArticleService

class LiveCheckRunnable(private var fragment: NewsFragment) : Runnable {
    override fun run() {
        if (fragment.workSpaceItem?.hasEventContext != true && fragment.workSpaceItem?.hasPlannedContext != true) {
            fragment.agendaLiveDataLoadHandler.postDelayed(this, Globals.ANP_LIVE_DATA_LOAD_INTERVAL.toLong())
            return
        }
        // The response is shown on the UI thread and errors are ignored, so the next tick simply
        // tries again.
        fragment.workSpaceItem?.resourceId?.let { sectionId ->
            ArticleService.getLiveCalendar(fragment.workSpaceItem?.hasPlannedContext == true,
                sectionId,
                onSuccess = { response, _ ->
                    fragment.activity?.runOnUiThread {
                        fragment.showLiveAndFillData(response)
                    }
                }, onError = { })
        }
        fragment.agendaLiveDataLoadHandler.postDelayed(this, Globals.ANP_LIVE_DATA_LOAD_INTERVAL.toLong())
    }
}
