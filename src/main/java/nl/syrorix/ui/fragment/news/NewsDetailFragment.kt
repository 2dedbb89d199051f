/*
 * Shows the full detail page of one news article inside a pager. setupView reads the fragment
 * arguments and applies font sizes. It then shows a shimmer and asks ArticleService for the
 * details, passing ArticleDetailCallback and ArticleErrorCallback. The block methods all read
 * workSpaceArticleDetail, so it must be set before fillNewsDetail, the media loaders or blockTopic
 * run. Related, topic and suggested-source lists are stored in the app's NewsManager under keys
 * built from the article id, and onResume redraws the related and topic rows from there.
 * setMenuVisibility tracks which page is showing, reports it to ArticleDetailActivity and stops
 * the radio player when the page is hidden.
 */
package nl.syrorix.ui.fragment.news

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.asynclayoutinflater.view.AsyncLayoutInflater

import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd

import com.google.android.flexbox.FlexWrap
import com.google.android.gms.maps.model.LatLng

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.fragment_news_detail.view.*
import kotlinx.android.synthetic.main.ll_source_related.view.tvSourceTitle

import nl.syrorix.App.Companion.appContext
import nl.syrorix.Globals
import nl.syrorix.R
import nl.syrorix.Managers.NewsManager
import nl.syrorix.extensions.getDrawableByName
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.inflate
import nl.syrorix.extensions.isValid
import nl.syrorix.extensions.loadUrl
import nl.syrorix.extensions.show
import nl.syrorix.extensions.startAndShow
import nl.syrorix.extensions.toDate
import nl.syrorix.extensions.toTimeString
import nl.syrorix.extensions.dayWithDateShort
import nl.syrorix.helper.AppHelper
import nl.syrorix.helper.CalendarContentProvider
import nl.syrorix.helper.RadioPlayer
import nl.syrorix.helper.StringHelper
import nl.syrorix.ui.activity.base.BaseActivity
import nl.syrorix.ui.activity.news.ArticleDetailActivity
import nl.syrorix.ui.fragment.base.BaseFragment
import nl.syrorix.webservice.ArticleService
import nl.syrorix.webservice.base.Webservice
import nl.syrorix.webservice.model.ArticleDetailMediaResponse
import nl.syrorix.webservice.model.ArticleDetailResponse
import nl.syrorix.webservice.model.ArticleMediaRelatedResponse
import nl.syrorix.webservice.model.ArticleResponse.Data

class NewsDetailFragment : BaseFragment(R.layout.fragment_news_detail) {

    /**
     * List item passed in under "DATA". Its kind decides the request type in loadArticleDetail,
     * and its sourceId is used for the related and topic paging requests.
     */
    internal var workSpaceArticleSmall: Data.Item? = null
    /**
     * Full article detail that every block method reads. While it is null, texts fall back to
     * empty or "null" strings, sections stay hidden and setCurrentView reports nothing.
     */
    internal var workSpaceArticleDetail: ArticleDetailResponse? = null
    /**
     * Created in setupView only when a context exists. If they stay null, the row-building methods
     * inflate nothing, because they call the inflater through a safe call.
     */
    var inflater: AsyncLayoutInflater? = null
    private var inflaterRelated: AsyncLayoutInflater? = null
    internal var topicCount: Int? = null
    /**
     * Images handed to the slider. imageBlockSingle appends one image, while blockImage replaces
     * the list with related media and puts the article's own imgLow first.
     */
    private var carouselItems: ArrayList<ArticleMediaRelatedResponse.Data.Item>? = arrayListOf()
    /**
     * Mirrors the latest value passed to setMenuVisibility.
     */
    internal var isCurrentPage = false
    /**
     * Set to true once setCurrentView has handed the detail to the activity, and cleared again
     * when the page is hidden.
     */
    internal var detailSentToActivity = false
    /**
     * Stopped in both onPause and setMenuVisibility(false), so audio does not keep playing on a
     * page that is paused or hidden.
     */
    var radioPlayer: RadioPlayer? = null
    private var sliderFragment: NewsImageSliderFragment? = null
    /**
     * Passed to both getDetails and getMedia. It falls back to false when the argument is absent.
     */
    private var is360: Boolean = false
    private var worksSpaceId: String? = null
    var worksSpaceType: String? = null
    /**
     * When this is "VERSIONS", blockVersion returns early.
     */
    var viewType: String? = null
    var isSearch: Boolean? = false

    /**
     * The arguments are read first because loadArticleDetail needs the search flag, the workspace
     * id, the workspace type and is360. The inflaters are created before any rows are built, and
     * the shimmer stays visible until other code fills the page.
     */
    override fun setupView() {
        // Starts with the user-visible hint cleared. Whether this page is current is tracked
        // through setMenuVisibility instead.
        userVisibleHint = false
        isSearch = arguments?.getBoolean("ISSEARCH", false)
        worksSpaceId = arguments?.getString("WORKS_SPACE_ID", null)
        worksSpaceType = arguments?.getString("WORKS_SPACE_TYPE", null)
        viewType = arguments?.getString("VIEW_TYPE", null)
        is360 = arguments?.getBoolean(NewsFragment.WORK_SPACE_IS_360) ?: false

        // The layout must hold a NewsImageSliderFragment as a child fragment with id imageSlider.
        // Otherwise this cast throws.
        sliderFragment =
            childFragmentManager.findFragmentById(R.id.imageSlider) as NewsImageSliderFragment

        context?.let {
            inflater = AsyncLayoutInflater(it)
            inflaterRelated = AsyncLayoutInflater(it)
        }

        setupFontSize()

        requireView().shimmerView.startAndShow()

        // The "DATA" argument must hold a serialized Data.Item. A missing or different value fails
        // this non-null cast.
        workSpaceArticleSmall = arguments?.getSerializable("DATA") as Data.Item
        loadArticleDetail()

        // On retry, the shimmer is shown again and the same request is sent again with the
        // arguments already read.
        whenPlaceHolderButtonClicked {
            requireView().shimmerView.startAndShow()
            loadArticleDetail()
        }
    }

    /**
     * Applies three text sizes from the preference manager: a header size for the title and
     * location, a body size for content and notes, and a meta size for the small labels. Each meta
     * icon is looked up by name, with the font-size name appended. For a size name s, ivPage uses
     * the resource ico_page_s. If the lookup returns null, ico_arow_to_left is used instead.
     * Everything runs inside isValid on the context, so nothing is touched when there is no
     * context.
     */
    private fun setupFontSize() {
        context?.let { c ->
            c.isValid {

                requireView().tvTitle.setTextSize(appContext.preferenceManager.fontSizeHeader)
                requireView().tvLocation.setTextSize(appContext.preferenceManager.fontSizeHeader)

                requireView().tvContent.setTextSize(appContext.preferenceManager.fontSize)
                requireView().tvExpectedANPTitle.setTextSize(appContext.preferenceManager.fontSize)
                requireView().tvExpectedANP.setTextSize(appContext.preferenceManager.fontSize)
                requireView().tvEditorNote.setTextSize(appContext.preferenceManager.fontSize)

                requireView().tvNumberOfWords.setTextSize(appContext.preferenceManager.fontSizeMeta)
                requireView().tvVersion.setTextSize(appContext.preferenceManager.fontSizeMeta)
                requireView().tvDate.setTextSize(appContext.preferenceManager.fontSizeMeta)
                requireView().tvTime.setTextSize(appContext.preferenceManager.fontSizeMeta)
                requireView().tvWorkSpace.setTextSize(appContext.preferenceManager.fontSizeMeta)
                requireView().tvPage.setTextSize(appContext.preferenceManager.fontSizeMeta)
                requireView().tvUrgency.setTextSize(appContext.preferenceManager.fontSizeMeta)

                requireView().ivNumberOfWords.setImageResource(
                    context?.getDrawableByName(
                        "ico_word_count_" + appContext.preferenceManager.getFontSizeName()
                    ) ?: R.drawable.ico_arow_to_left
                )
                requireView().ivVersion.setImageResource(
                    context?.getDrawableByName(
                        "ico_version_" + appContext.preferenceManager.getFontSizeName()
                    ) ?: R.drawable.ico_arow_to_left
                )
                requireView().ivPage.setImageResource(
                    context?.getDrawableByName(
                        "ico_page_" + appContext.preferenceManager.getFontSizeName()
                    ) ?: R.drawable.ico_arow_to_left
                )
                requireView().ivUrgency.setImageResource(
                    context?.getDrawableByName(
                        "ico_urgency_" + appContext.preferenceManager.getFontSizeName()
                    ) ?: R.drawable.ico_arow_to_left
                )
            }
        }
    }

    /**
     * Fills every text section from workSpaceArticleDetail in the listed order. The source chips
     * and the related and suggested rows are added later, through UI-thread posts and async
     * inflation, so they can appear after this method returns.
     */
    internal fun fillNewsDetail() {
        context?.let { c ->
            c.isValid {
                blockTitle()
                blockEditorNote()
                blockMeta()
                expectedANPBlock()
                locationBlock()
                blockContent()
                dateBlock()
                blockCopyRight()
                blockSource()
                blockRelated()
                blockSuggestedSources()
                blockVersion()
            }
        }
    }

    /**
     * Picks what to show from a media response: a video player, an embedded widget, and/or a
     * single image added to the carousel. The method goes on only if at least one imgLow, imgMid,
     * originalRendering or localfocusWidget item exists. Even then, an article whose kind is null
     * or EVENT has its image block hidden, and nothing more is shown.
     */
    internal fun imageBlockSingle(media: ArticleDetailMediaResponse) {
        val mediaData = media.data
        val errorMethod = {
            activity?.runOnUiThread {
                requireView().blockImage?.hide()
            }
            Unit
        }
        if (mediaData?.any { data -> data?.kind == "imgLow" }
                ?: false || mediaData?.any { data -> data?.kind == "imgMid" }
                ?: false || mediaData?.any { data -> data?.kind == "originalRendering" }
                ?: false || mediaData?.any { data -> data?.kind == "localfocusWidget" } ?: false
        ) {
            when (workSpaceArticleDetail?.data?.kind) {
                null,
                "EVENT" -> {
                    errorMethod()
                    return
                }
            }
        } else {
            errorMethod()
            return
        }

        // Embedded widget, only when it is served as HTML
        var localfocusWidgetLink: String? = null
        // first() throws NoSuchElementException when nothing matches, so the catch just leaves the
        // widget link null. A null media list skips the let instead.
        try {
            mediaData?.first { item ->
                item?.kind == "localfocusWidget" && item?.mimeType == "text/html"
            }?.let { localfocusWidgetLink = it.origin as String }
        } catch (e: NoSuchElementException) {
        }

        // Video with its original rendering, else fall back to imgMid and then imgLow
        var videoLink: String? = null
        var image = ""
        var alternativeUrl: String? = null
        // The first choice needs both a video and an originalRendering. If either lookup throws,
        // or finds no link, the code falls back to imgMid and then to imgLow. videoLink keeps any
        // value set before the throw, so a video can be paired with an imgMid or imgLow still.
        try {
            // When a lookup yields null, or the media list is null, the cast to String throws a
            // RuntimeException. That sends control into the imgMid fallback below in the same way
            // a missing item does.
            videoLink = mediaData?.first { item ->
                item?.kind == "video"
            }?.link as String
            image = mediaData?.first { item ->
                item?.kind == "originalRendering"
            }?.link as String
            alternativeUrl = mediaData?.first { item ->
                item?.kind == "originalRendering"
            }?.origin as String
        } catch (e: RuntimeException) {
            try {
                image = mediaData?.first { item ->
                    item?.kind == "imgMid"
                }?.link as String
                // The origin uses firstOrNull and skips text/html items, defaulting to an empty
                // string. So a missing origin does not push the choice on down to imgLow.
                alternativeUrl = mediaData?.firstOrNull { item ->
                    item?.kind == "imgMid" && item?.mimeType != "text/html"
                }?.origin ?: ""
            } catch (e: RuntimeException) {
                try {
                    image = mediaData?.first { item ->
                        item?.kind == "imgLow"
                    }?.link as String
                    // The imgLow origin may stay null. If no imgLow exists either, image keeps its
                    // empty default and the block is hidden further down.
                    alternativeUrl = mediaData?.first { item ->
                        item?.kind == "imgLow"
                    }?.origin
                } catch (e: Exception) {
                }
            }
        }
        videoLink?.let {
            blockVideo(image, it)
        }
        localfocusWidgetLink?.let {
            blockIslandView(it)
        }
        // An image goes into the carousel only when there is no video. For example, a video plus
        // an originalRendering gives a player with that rendering as its poster, and the image
        // block is hidden.
        if (image.isNotEmpty() && videoLink == null) {
            carouselItems?.add(
                ArticleMediaRelatedResponse.Data.Item(
                    imageURL = image,
                    origin = alternativeUrl
                )
            )
            // The slider is updated on the UI thread and only when the list holds at least one
            // entry.
            activity?.runOnUiThread {
                carouselItems?.let { list ->
                    if (list.size > 0) {
                        sliderFragment?.setupImageSlider(list)
                        requireView().blockImage.show()
                    }
                }
            }
        } else {
            requireView().blockImage.hide()
        }
    }

    /**
     * Sets the library's Wi-Fi tip flag to true, marking that dialog as already shown. The data
     * source gets the same headers as the webservice calls, and the article title is used as the
     * player title. A thumbnail, when given, is loaded into the poster view.
     */
    private fun blockVideo(thumbnail: String?, video: String) {
        requireView().videoViewHolder.show()
        activity?.runOnUiThread {
            Jzvd.WIFI_TIP_DIALOG_SHOWED = true
            val source = JZDataSource(
                video,
                workSpaceArticleDetail?.data?.title
            )
            source.headerMap = Webservice.getHeadersHashMap()
            requireView().videoplayer?.setUp(source, 0)
            thumbnail?.let { requireView().videoplayer?.posterImageView?.loadUrl(it) }
        }
    }

    /**
     * Shows the widget in a WebView with JavaScript enabled. Setting a plain WebViewClient makes
     * the WebView load pages itself rather than handing them to another app. Nothing happens when
     * the fragment has no context.
     */
    private fun blockIslandView(localfocusWidget: String) {
        if (context != null) {
            requireView().isLandBlockHolder.show()
            activity?.runOnUiThread {
                requireView().wvIsland.webViewClient = WebViewClient()
                requireView().wvIsland.settings.javaScriptEnabled = true
                requireView().wvIsland.loadUrl(localfocusWidget)
            }
        }
    }

    /**
     * Replaces the carousel with the related media items, which must be an ArrayList for the cast
     * to succeed. It then inserts the article's own imgLow at index 0. For article id 42, the path
     * "services/items/42/media/imgLow" is passed to Webservice.getApiUrl. When the response has no
     * items, the existing carousel entries are kept behind the new first entry.
     */
    internal fun blockImage(media: ArticleMediaRelatedResponse) {
        if (media.data?.items != null) {
            carouselItems = media.data?.items as ArrayList<ArticleMediaRelatedResponse.Data.Item>
        }
        carouselItems?.add(
            0,
            ArticleMediaRelatedResponse.Data.Item(
                imageURL = Webservice.getApiUrl(
                    String.format(
                        "services/items/%s/media/imgLow",
                        workSpaceArticleDetail?.data?.id
                    )
                )
            )
        )
        activity?.runOnUiThread {
            // This post can run after the view is gone. In that case it returns early, because
            // requireView would throw.
            view ?: return@runOnUiThread
            sliderFragment?.setupImageSlider(carouselItems as ArrayList<ArticleMediaRelatedResponse.Data.Item>)
            requireView().blockImage?.show()
        }
    }

    /**
     * The date block is shown only for EVENT articles. Its button adds the event to the device
     * calendar through CalendarContentProvider and then hides itself. The detail is read with !!
     * at click time, which holds because the block only exists once a detail has been shown.
     */
    private fun dateBlock() {
        requireView().llDateBlock?.show(workSpaceArticleDetail?.data?.kind == "EVENT")
        when (workSpaceArticleDetail?.data?.kind) {

            "EVENT" -> {
                requireView().tvEventDate?.text =
                    AppHelper.createCalendarDateString(workSpaceArticleDetail?.data)
                requireView().btnAddToAgenda?.setOnClickListener {
                    val event = workSpaceArticleDetail!!
                    CalendarContentProvider.insertCalendarEvent(requireContext(), event)
                    activity?.runOnUiThread {
                        requireView().btnAddToAgenda.hide()
                    }
                }
            }
        }
    }

    /**
     * The block is visible only when the location text is non-empty. The text is prefixed with
     * spaces before it is set, and a click is handled by LocationBlockClickListener with this
     * fragment.
     */
    private fun locationBlock() {
        val location = workSpaceArticleDetail?.data?.location
        requireView().llBlockLocation?.show(!location?.text.isNullOrEmpty())
        requireView().tvLocation?.text = "       ${location?.text}"
        requireView().llBlockLocation.setOnClickListener(LocationBlockClickListener(this))
    }

    /**
     * Shown only for EVENT articles that have at least one planned product. The products are
     * joined with a comma after every item but the last, and a space before every item but the
     * first. For example, [A, B, C] traces to "A," then "A, B," then "A, B, C".
     */
    private fun expectedANPBlock() {
        requireView().llExpectedANPBlock?.show(workSpaceArticleDetail?.data?.kind == "EVENT" && workSpaceArticleDetail?.data?.plannedProducts?.size ?: 0 > 0)
        val value = workSpaceArticleDetail?.data?.plannedProducts
        var anpBlock = ""
        value?.let {
            var joinedCount = 0
            for (k in 0 until value.size) {
                joinedCount++
                if (joinedCount != 1) {
                    anpBlock += " "
                }
                anpBlock += value[k]
                if (value.size != joinedCount) {
                    anpBlock += ","
                }
            }
        }
        requireView().tvExpectedANP?.text = anpBlock
    }

    /**
     * AudioBlockRunnable receives this fragment and the media response, and runs on the UI thread.
     */
    internal fun audioBlock(media: ArticleDetailMediaResponse) {
        activity?.runOnUiThread(AudioBlockRunnable(this, media))
    }

    /**
     * A null title becomes an empty string before it is passed through StringHelper.spanString.
     */
    private fun blockTitle() {
        //Title
        requireView().blockTitle?.show()
        requireView().tvTitle?.text =
            StringHelper.spanString(workSpaceArticleDetail?.data?.title ?: "")
    }

    private fun blockEditorNote() {
        // The note is shown whenever it is non-null, even if it is empty.
        requireView().llEditorNote?.show(workSpaceArticleDetail?.data?.editorialNote != null)
        requireView().tvEditorNote?.text = workSpaceArticleDetail?.data?.editorialNote
    }

    /**
     * Visibility rule: exactly one link whose kind is neither origin nor related hides the block.
     * Otherwise the block is shown when there is at least one link. For example, [terms] is
     * hidden, and [origin, terms] is shown with one chip.
     */
    private fun blockSource() {
        when {
            workSpaceArticleDetail?.data?.links?.size ?: 0 == 1 && workSpaceArticleDetail?.data?.links?.get(0)?.kind !in listOf(
                "origin",
                "related"
            ) -> {
                requireView().llSourceBlock?.show(false)
            }
            else -> {
                requireView().llSourceBlock?.show(workSpaceArticleDetail?.data?.links?.size ?: 0 > 0)
            }
        }
        // Only origin and related links become chips. Links of kind terms are used by
        // blockCopyRight instead.
        workSpaceArticleDetail?.data?.links?.forEach {
            if (it?.kind == "origin" || it?.kind == "related")
                blockSourceItem(it?.kind, it?.value, it?.title)
        }
        // Lets the chips wrap onto new lines in the flex layout instead of overflowing.
        requireView().llSourceBlock?.flexWrap = FlexWrap.WRAP
    }

    /**
     * Builds one chip asynchronously, using the activity's inflate extension with a callback that
     * receives the new view. The chip is added to llSourceBlock on the UI thread, and a click
     * opens the url. Any other kind builds nothing.
     */
    private fun blockSourceItem(kind: String?, url: String?, title: String?) {
        context?.let { c ->
            c.isValid {
                activity?.runOnUiThread {
                    when (kind) {
                        "related" -> {
                            requireActivity().inflate(R.layout.ll_source_related) {
                                // When the title is missing or empty, the url becomes the label
                                // text.
                                var sourceTitle = when {
                                    title.isNullOrEmpty() -> {
                                        url
                                    }
                                    else -> {
                                        title
                                    }
                                }
                                it.tvSourceTitle?.text = sourceTitle
                                // Related chips get a short upper-case tag: the first 6 characters
                                // when the text is longer than 10, otherwise the first 4, or all of
                                // a shorter text. For example, "Volkskrant" (10 chars) becomes "VOLK".
                                var tagLength = 0
                                if (sourceTitle != null) {
                                    if (sourceTitle!!.length > 0) {
                                        tagLength = if (sourceTitle!!.length > 10) {
                                            6
                                        } else {
                                            4
                                        }
                                        sourceTitle = sourceTitle!!.substring(0, minOf(tagLength, sourceTitle!!.length)).toUpperCase()
                                    }
                                }

                                it.tvSourceTitle?.text = sourceTitle
                                activity?.runOnUiThread {
                                    requireView().llSourceBlock?.addView(it)
                                }

                                it.setOnClickListener { view ->
                                    openLink(url)
                                }
                            }
                        }
                        "origin" -> {
                            requireActivity().inflate(R.layout.ll_source_origin) {
                                // Origin chips show a title shorter than 10 characters in full.
                                // Longer titles become their initials, so "Daily Morning Post" (18
                                // characters) becomes "DMP". When there is no title, the url is
                                // shown.
                                var showFullTitle = false

                                if (!title.isNullOrEmpty() && title.length < 10)
                                    showFullTitle = true

                                var sourceTitle = when {
                                    title.isNullOrEmpty() -> url
                                    showFullTitle -> title
                                    else -> getFirstLetters(title)
                                }

                                it.tvSourceTitle?.text = sourceTitle
                                activity?.runOnUiThread {
                                    requireView().llSourceBlock?.addView(it)
                                }
                                it.setOnClickListener { v ->
                                    openLink(url)
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Visibility rules: time is hidden for PRINTEDARTICLE, word count is hidden for EVENT, and
     * page is shown only for PRINTEDARTICLE. Version is shown only above 1, and a null version
     * counts as 0. The source line is shown only for QUERY and NEWSLETTERCONTENT. Urgency is shown
     * only at 2 or less, and a null urgency counts as 5, so urgency 1 is shown and urgency 3 is
     * hidden.
     */
    private fun blockMeta() {
        requireView().blockMetaData?.show()
        requireView().llTime?.show(workSpaceArticleDetail?.data?.kind != "PRINTEDARTICLE")
        requireView().tvTime?.text =
            workSpaceArticleDetail?.data?.pubDate?.toDate()?.toTimeString()
        requireView().tvDate?.text =
            workSpaceArticleDetail?.data?.pubDate?.toDate()?.dayWithDateShort()
        requireView().llWordCount?.show(workSpaceArticleDetail?.data?.kind != "EVENT")
        requireView().tvNumberOfWords?.text = workSpaceArticleDetail?.data?.wordCount.toString()
        requireView().llVersion?.show((workSpaceArticleDetail?.data?.version ?: 0) > 1)
        requireView().tvVersion?.text = workSpaceArticleDetail?.data?.version.toString()
        requireView().tvWorkSpace?.show()
        requireView().tvWorkSpace?.text = workSpaceArticleDetail?.data?.sourceTitle
        requireView().tvPage?.text = workSpaceArticleDetail?.data?.page
        requireView().llPage?.show(workSpaceArticleDetail?.data?.kind == "PRINTEDARTICLE")
        requireView().tvSource?.text = workSpaceArticleDetail?.data?.source
        requireView().llSource?.show(
            when (workSpaceArticleDetail?.data?.kind) {
                "QUERY", "NEWSLETTERCONTENT" -> {
                    true
                }
                else -> {
                    false
                }
            }
        )
        requireView().llUrgency.show((workSpaceArticleDetail?.data?.urgency ?: 5) <= 2)
        requireView().tvUrgency?.text = workSpaceArticleDetail?.data?.urgency.toString()
    }

    /**
     * A null body becomes an empty string before it is passed through StringHelper.spanString.
     */
    private fun blockContent() {
        requireView().blockContent?.show()
        requireView().tvContent?.text =
            StringHelper.spanString(workSpaceArticleDetail?.data?.bodyText ?: "")
    }

    private fun blockCopyRight() {
        context?.let { c ->
            c.isValid {
                var sourceString =
                    workSpaceArticleDetail?.data?.authors?.joinToString(",") ?: ""
                when (workSpaceArticleDetail?.data?.kind) {
                    "TEXTARTICLE" -> {
                        sourceString +=
                            (if (sourceString.isNotEmpty()) " | " else "") + workSpaceArticleDetail?.data?.itemId
                    }
                    "PRINTEDARTICLE" -> {
                        var edition = workSpaceArticleDetail?.data?.section ?: ""
                        if (!workSpaceArticleDetail?.data?.edition.isNullOrEmpty()) {
                            edition += (if (edition?.isNotEmpty() == true) " | " else "") + workSpaceArticleDetail?.data?.edition
                        }
                        if (edition?.isNotEmpty() == true) {
                            sourceString += (if (sourceString.isNotEmpty()) " | " else "") + edition
                        }

                    }
                }
                sourceString += (if (sourceString.isNotEmpty()) " | " else "") + (workSpaceArticleDetail?.data?.copyrightNotice
                        + " " + getString(R.string.CopyrightAllRightsReserved))

                workSpaceArticleDetail?.data?.links?.forEach {
                    if (it?.kind == "terms") {
                        // Terms links are written as anchors so that Html.fromHtml turns them into
                        // clickable spans. The LinkMovementMethod set below makes those spans
                        // respond to taps.
                        sourceString += " | <a href='${it.value}'>${it.title}</a>"
                    }
                }

                requireView().blockCopyright?.show(!sourceString.isEmpty())
                // API 24 and later use the flags overload. Older versions use the one-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    requireView().tvCopyright?.text =
                        Html.fromHtml(sourceString, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    requireView().tvCopyright?.text = Html.fromHtml(sourceString)
                }
                requireView().tvCopyright?.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Nothing is posted when viewType is "VERSIONS". Otherwise VersionBlockRunnable runs on the UI
     * thread.
     */
    private fun blockVersion() {
        when (viewType) {
            "VERSIONS" -> return
        }

        activity?.runOnUiThread(VersionBlockRunnable(this))

    }

    private fun blockSuggestedSources() {
        // Shown only when there is at least one suggested source. The header replaces the literal
        // "%d" in the string resource with the list size.
        requireView().blockSuggestedSources.show(workSpaceArticleDetail?.data?.suggestedSources?.size ?: 0 > 0)
        requireView().tvSuggestedSourcesHeader.text =
            getString(R.string.ArticleDetailSuggestedSourcesCellRelatedCount).replace(
                "%d",
                workSpaceArticleDetail?.data?.suggestedSources?.size.toString()
            )
        // The list is stored under the key "SS" followed by the article id, and then a row is
        // inflated for each entry into blockSuggestedSourcesView.
        workSpaceArticleDetail?.data?.suggestedSources?.let {
            appContext.newsManager.clearAndAddWorkSpaceArticles(
                "SS${workSpaceArticleDetail?.data?.id}",
                it as ArrayList<Data.Item>
            )
            appContext.newsManager.clearAndAddWorkSpaceArticles(
                "SS${workSpaceArticleDetail?.data?.id}",
                it
            )
            sourcesSuggestedItems(
                workSpaceArticleDetail?.data?.suggestedSources,
                requireView().blockSuggestedSourcesView
            )
        }
    }

    /**
     * Visible when the detail carries related items. The header shows relatedCount, which can
     * exceed the items received. "Load more" appears only when relatedCount is above
     * Globals.APP_SETTING_NUMBER_OF_RELATED_ARTICLE, the count requested in loadArticleDetail. The
     * items are stored under the key "R" followed by the article id.
     */
    private fun blockRelated() {
        requireView().blockRelated.show(workSpaceArticleDetail?.data?.related?.size ?: 0 > 0)

        requireView().tvRelatedHeader.text = getString(R.string.ArticleDetailRelatedCellRelatedCount).replace(
                "%d",
                workSpaceArticleDetail?.data?.relatedCount.toString()
            )

        requireView().btnLoadMoreRelated?.show((workSpaceArticleDetail?.data?.relatedCount ?: 0 > Globals.APP_SETTING_NUMBER_OF_RELATED_ARTICLE))

        workSpaceArticleDetail?.data?.related?.let {
            appContext.newsManager.clearAndAddWorkSpaceArticles("R${workSpaceArticleDetail?.data?.id}", it as ArrayList<Data.Item>)
            val list = appContext.newsManager.getWorkSpaceArticles("R${workSpaceArticleDetail?.data?.id}")
            relatedItems(list, requireView().blockRelatedView)
        }

        // Shows a loading label and asks for the next page, starting after the id of the last
        // stored related item. If the stored list is null or empty, no request is made.
        requireView().btnLoadMoreRelated?.setOnClickListener {
            requireView().tvLoadMoreRelated.text =
                getString(R.string.Loading)
            val list = appContext.newsManager.getWorkSpaceArticles("R${workSpaceArticleDetail?.data?.id}")
            if (list != null) {
                if (list.size > 0) {
                    loadLikeData(list.last()?.id)
                }
            }
        }
    }

    /**
     * Loads topic articles only when the detail's relationships include "topic". Its "load more"
     * pages onward from the last article stored under the key "T" followed by the article id.
     */
    internal fun blockTopic() {
        workSpaceArticleDetail?.data?.let {
            if (it.relationships?.contains("topic") == true) {
                loadTopicData()
                requireView().btnLoadMoreDossier?.setOnClickListener {
                    requireView().tvLoadMoreDossier.text =
                        getString(R.string.Loading)
                    val list = appContext.newsManager.getWorkSpaceArticles("T${workSpaceArticleDetail?.data?.id}")
                    if (list != null) {
                        if (list.size > 0) {
                            loadTopicData(list.last()?.id)
                        }
                    }
                }
            }
        }

    }

    /**
     * Adds one row per non-null item to rootView. Each row is inflated off the main thread, and
     * RelatedItemInflateListener receives the item, this fragment, the target layout and the topic
     * flag. When clearAndFill is true, existing rows are removed first, so a refill does not
     * duplicate them.
     */
    internal fun relatedItems(
        items: List<Data.Item?>?,
        rootView: LinearLayout?,
        clearAndFill: Boolean? = null,
        isTopic: Boolean? = false
    ) {
        if (clearAndFill == true && rootView != null) {
            rootView.removeAllViews()
        }
        items?.forEach {
            if (it != null) {
                inflaterRelated?.inflate(
                    R.layout.rv_news_related_item,
                    null,
                    RelatedItemInflateListener(
                        it,
                        this,
                        rootView,
                        isTopic
                    )
                )
            }
        }
    }

    /**
     * Removes periods and commas, splits on single spaces and keeps the first character of each
     * non-empty word, leaving case unchanged. For example, "A.B. Daily, News" becomes "AB Daily
     * News", which gives "ADN".
     */
    fun getFirstLetters(text: String): String {
        var result = ""
        text.replace("[.,]".toRegex(), "")
            .split(" ")
            .toTypedArray()
            .forEach { if (it.isNotEmpty()) result += it[0] }
        return result
    }

    /**
     * Opens a source link in whichever app handles ACTION_VIEW for it. A null url, or one that no
     * app handles, opens nothing.
     */
    private fun openLink(url: String?) {
        try {
            url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Same pattern as relatedItems, but it uses the source-row layout and
     * SourcesSuggestedItemInflateListener.
     */
    private fun sourcesSuggestedItems(
        items: List<Data.Item?>?,
        rootView: LinearLayout?,
        clearAndFill: Boolean? = null,
        isTopic: Boolean? = false
    ) {
        if (clearAndFill == true && rootView != null) {
            rootView.removeAllViews()
        }
        items?.forEach {
            if (it != null) {
                inflaterRelated?.inflate(
                    R.layout.rv_news_related_source_item,
                    null,
                    SourcesSuggestedItemInflateListener(
                        it,
                        this,
                        rootView,
                        isTopic
                    )
                )
            }
        }
    }

    private fun SugestedItems(
        items: List<Data.Item?>?,
        rootView: LinearLayout?,
        clearAndFill: Boolean? = null,
        isTopic: Boolean? = false,
        isSources: Boolean? = false
    ) {
        if (clearAndFill == true && rootView != null) {
            rootView.removeAllViews()
        }
        items?.forEach {
            if (it != null) {
                inflaterRelated?.inflate(
                    R.layout.rv_news_related_item,
                    null,
                    SuggestedItemListener(
                        it,
                        this,
                        rootView,
                        isTopic
                    )
                )
            }
        }
    }

    /**
     * An EVENT list item switches the request type to EVENT unless the workspace type is QUERY.
     * The number of related articles to fetch comes from Globals. Nothing is requested when
     * workSpaceArticleSmall is null.
     */
    private fun loadArticleDetail() {
        when {
            workSpaceArticleSmall?.kind == "EVENT" && worksSpaceType != "QUERY" -> worksSpaceType =
                "EVENT"
        }
        workSpaceArticleSmall?.let {
            ArticleService.getDetails(
                it,
                Globals.APP_SETTING_NUMBER_OF_RELATED_ARTICLE,
                isSearch,
                worksSpaceId,
                worksSpaceType,
                is360,
                ArticleDetailCallback(this),
                ArticleErrorCallback(this))
        }
    }

    /**
     * Requests a LIKE page for this article, starting from fromId, with LikeDataCallback handling
     * the result.
     */
    fun loadLikeData(fromId: String?) {
        appContext.newsManager.loadNews(
            workSpaceArticleSmall?.sourceId,
            fromId,
            requestType = NewsManager.ArticleRequestType.LIKE,
            articleId = workSpaceArticleDetail?.data?.id,
            onSuccess = LikeDataCallback(this))
    }

    /**
     * With the default null fromId, this requests the first TOPIC page. Later pages pass the id of
     * the last stored item.
     */
    fun loadTopicData(fromId: String? = null) {
        appContext.newsManager.loadNews(
            workSpaceArticleSmall?.sourceId,
            fromId,
            requestType = NewsManager.ArticleRequestType.TOPIC,
            articleId = workSpaceArticleDetail?.data?.id,
            onSuccess = LoadTopicDataCallback(this))
    }

    /**
     * When hasMedia is false or null, the image block is hidden on the UI thread instead of
     * requesting anything.
     */
    fun loadMedia() {
        workSpaceArticleDetail?.data?.let {
            when (it.hasMedia) {
                // The related photos become the carousel (MediaCallback).
                true -> ArticleService.getMediaRelated(it, MediaCallback(it, this))
                else -> activity?.runOnUiThread {
                    requireView().blockImage.hide()
                }
            }
        }
    }

    /**
     * Requests the article's own media, passing is360, for LoadSingleMediaCallback. When hasMedia
     * is not true, the image block is hidden.
     */
    fun loadSingleMedia() {
        workSpaceArticleDetail?.data?.let {
            when (it.hasMedia) {
                true -> ArticleService.getMedia(
                    it, is360,
                    LoadSingleMediaCallback(it, this))

                else -> activity?.runOnUiThread {
                    requireView().blockImage.hide()
                }
            }
        }
    }

    /**
     * When this page becomes visible, the activity is told at once. If the fragment is not yet
     * attached, a single retry runs 100 ms later on a timer thread. That retry reaches the UI
     * thread through activity?.runOnUiThread, so it does nothing if there is still no activity.
     * Hiding the page clears the sent flag and stops the radio.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isCurrentPage = menuVisible
        if (menuVisible) {
            if (activity != null) {
                setCurrentView()
            } else {
                val timer = Timer(false)
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        setCurrentView()
                    }
                }, 100)

            }
        } else {
            detailSentToActivity = false
            radioPlayer?.stop()
        }
    }

    /**
     * Runs on the UI thread and only when a detail exists. It passes the data to the host only
     * when the host is an ArticleDetailActivity.
     */
    internal fun setCurrentView() {
        activity?.runOnUiThread {
            workSpaceArticleDetail?.let {
                detailSentToActivity = true
                (activity as? ArticleDetailActivity)?.visiblePage(
                    it?.data
                )
            }
        }
    }

    /**
     * Redraws the related rows and the topic rows from the NewsManager lists, clearing each
     * container first. The topic rows go into blockDossierView with isTopic set to true.
     */
    override fun onResume() {
        super.onResume()
        if(workSpaceArticleDetail != null) {
            relatedItems(
                appContext.newsManager.getWorkSpaceArticles("R${workSpaceArticleDetail?.data?.id}"),
                requireView().blockRelatedView,
                true
            )
        }
        if(workSpaceArticleDetail != null) {
            relatedItems(
                appContext.newsManager.getWorkSpaceArticles("T${workSpaceArticleDetail?.data?.id}"),
                requireView().blockDossierView,
                true,
                true
            )
        }
    }

    override fun onPause() {
        super.onPause()
        radioPlayer?.stop(true)
    }
}
