/*
 * Displays one media item of an article as a slider page, either as a plain image or, in
 * full-screen mode, as a zoomable gesture view. setupView reads the item, the full-screen flag and
 * an optional list of sibling items from the arguments. It then wires the source button, the tap
 * listener and the image load. The sibling list is used only to hand the whole set to the viewer
 * activity when a non-full-screen image is tapped.
 */
package nl.syrorix.ui.fragment.news

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import com.alexvasilkov.gestures.Settings
import kotlinx.android.synthetic.main.fragment_news_image_slider_item.*
import nl.syrorix.R
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.loadUrl
import nl.syrorix.extensions.show
import nl.syrorix.extensions.startActivityWithAnimation
import nl.syrorix.ui.activity.news.NewsImageViewerActivity
import nl.syrorix.ui.fragment.base.BaseFragment
import nl.syrorix.webservice.model.ArticleMediaRelatedResponse

class NewsImageSliderItemFragment : BaseFragment(R.layout.fragment_news_image_slider_item) {

    var mediaData: ArticleMediaRelatedResponse.Data.Item? = null

    /**
     * Starts as false, but setupView overwrites it with the argument value, which is null when
     * there are no arguments; the checks below compare against true, so null acts like false.
     */
    var isFullScreen: Boolean? = false

    var mediaDataList: ArrayList<ArticleMediaRelatedResponse.Data.Item>? = null

    override fun setupView() {
        mediaData = arguments?.getSerializable("DATA") as ArticleMediaRelatedResponse.Data.Item
        isFullScreen = arguments?.getBoolean("FULL_SCREEN")

        // The list is optional; when it is absent, mediaDataList stays null and the image gets no
        // tap listener.
        arguments?.getSerializable("DATA_LIST")?.let {
            mediaDataList = it as ArrayList<ArticleMediaRelatedResponse.Data.Item>
        }

        // The info button is shown and wired only for a non-empty origin; otherwise its visibility
        // is left unchanged.
        mediaData?.origin?.let {
            if (!it.isNullOrEmpty()) {
                btnInfo.show()
                btnInfo.setOnClickListener { _ ->
                    val uri: Uri = Uri.parse(it)
                    val myIntent = Intent(Intent.ACTION_VIEW, uri)
                    // An origin that no app opens is left unopened.
                    try {
                        startActivity(myIntent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        }

        // Tapping opens the viewer only outside full-screen mode, and only when there is a list to
        // pass on.
        if (isFullScreen != true && mediaDataList != null) {
            ivPhoto.setOnClickListener(onImageBlockClicked)
        }

        if (isFullScreen == true) {
            mediaData?.imageURL?.let {
                ivPhotoZoom?.run {
                    // Zoom and pan behaviour of the full-screen image
                    controller.settings
                        .setMaxZoom(9f)
                        .setDoubleTapZoom(6.0f)
                        .setPanEnabled(true)
                        .setZoomEnabled(true)
                        .setDoubleTapEnabled(true)
                        .setRotationEnabled(false)
                        .setRestrictRotation(false)
                        .setOverscrollDistance(0f, 0f)
                        .setOverzoomFactor(2f)
                        .setFillViewport(true)
                        .setFitMethod(Settings.Fit.INSIDE)
                        .setGravity(Gravity.CENTER)
                    show()
                    // The callback runs when loading ends: the spinner is hidden either way, and
                    // the error image appears only when success is false.
                    loadUrl(it) { success ->
                        progress?.hide()
                        errorImage?.show(!success)
                    }
                }
            }
        } else {
            // The non-full-screen path loads into ivPhoto with the same progress and error
            // handling, but applies no gesture settings.
            mediaData?.imageURL?.let {
                ivPhoto?.run {
                    show()
                    loadUrl(it) { success ->
                        progress?.hide()
                        errorImage?.show(!success)
                    }
                }
            }
        }
    }

    // Opens the whole list in the full-screen viewer, which reads "DATA".
    private val onImageBlockClicked = View.OnClickListener {
        val intent = Intent(activity, NewsImageViewerActivity::class.java)
        intent.putExtra("DATA", mediaDataList)
        startActivityWithAnimation(intent)
    }
}
