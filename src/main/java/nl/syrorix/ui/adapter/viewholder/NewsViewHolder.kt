/*
 * Binds one news article row: it sizes the text from the font preference and picks which blocks to
 * show from the workspace settings. It then fills in the title, intro, event date, metadata,
 * source and images from the bound item. fillItemView delegates to fillView, which reads the
 * isSearch and workSpace fields, so those must be set before binding. Every view's visibility is
 * set on each call, both ways, so a bind doesn't depend on what an earlier bind left behind.
 */
package nl.syrorix.ui.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import nl.syrorix.App
import nl.syrorix.R
import nl.syrorix.extensions.getDateAndMonth
import nl.syrorix.extensions.getDateAndMonthShort
import nl.syrorix.extensions.getDayFromDate
import nl.syrorix.extensions.ifToDayNoDate
import nl.syrorix.extensions.loadUrl
import nl.syrorix.extensions.show
import nl.syrorix.extensions.toDate
import nl.syrorix.extensions.toTimeString
import nl.syrorix.helper.ScreenHelper
import nl.syrorix.helper.StringHelper
import nl.syrorix.webservice.base.Webservice
import nl.syrorix.webservice.model.ArticleResponse
import nl.syrorix.webservice.model.WorkSpaceResponse

/**
 * The optional workSpaceKind is kept as a property but isn't read inside fillView.
 */
class NewsViewHolder(itemView : View, var workSpaceKind : String? = null) : BaseViewHolder<ArticleResponse.Data.Item>(itemView) {

    /**
     * When true, the workspace source title is shown even if the workspace's resourceKind is
     * neither COLLECTION nor QUERY.
     */
    var isSearch = false
    var workSpace: WorkSpaceResponse.Data.WorkspaceItem? = null

    /**
     * Fallback layout used when workSpace or its settings is null: compact, with no images and no
     * edge-to-edge image.
     */
    var wsSettings = WorkSpaceResponse.Data.WorkspaceItem.Settings(showCompact = true, showImages = false, showEdgeToEdge = false, showDefault = false)

    override fun fillItemView() {
        fillView()
    }

    /**
     * A non-null isDefault overrides showDefault for this bind; null keeps whatever the settings
     * already hold.
     */
    fun fillView(isDefault: Boolean? = null) {
        itemView.findViewById<TextView>(R.id.tvTitle).setTextSize(
            App.appContext.preferenceManager.fontSize
        )
        itemView.findViewById<AppCompatTextView>(R.id.tvIntroText).setTextSize(
            App.appContext.preferenceManager.fontSize
        )

        // The assignment keeps a reference rather than a copy, so the isDefault override below
        // also changes the workspace's own settings object.
        workSpace?.settings?.let {wsSettings = it}

        var date = item?.pubDate?.toDate()

        if (isDefault != null) {
            wsSettings.showDefault = isDefault
        }

        itemView.findViewById<TextView>(R.id.tvIntroText).show(
            wsSettings.cellOptionShowIntro()
        )
        itemView.findViewById<LinearLayout>(R.id.llMetaData).show(
            wsSettings.cellOptionShowMetaData()
        )
        itemView.findViewById<ImageView>(R.id.ivThumb).show(
            wsSettings.showImages == true
        )
        // This gap appears only with metadata shown and showDefault exactly false; a null
        // showDefault hides it.
        itemView.findViewById<View>(R.id.emptyGapAfterTitle).show(
            wsSettings.cellOptionShowMetaData() && wsSettings.showDefault == false
        )
        itemView.findViewById<View>(R.id.emptyGapeAboveMeta).show(
            wsSettings.showDefault == true
        )
        itemView.findViewById<TextView>(R.id.tvTitle).text = item?.title
        item?.introText?.let {
            itemView.findViewById<AppCompatTextView>(R.id.tvIntroText).text = StringHelper.spanString(it)
        }
        // Only an explicit false counts as unread, so a null isReaded dims the text to 0.5 just
        // like a read item.
        itemView.findViewById<AppCompatTextView>(R.id.tvIntroText).alpha = if (item?.isReaded == false) 1.0f else 0.5f
        itemView.findViewById<TextView>(R.id.tvTitle).alpha = if (item?.isReaded == false) 1.0f else 0.5f


        val urgency = item?.urgency
        // Urgency 1 and 2 each get their own color; any other value, including null, falls back to
        // the third color.
        val colorId = when (urgency) {
            1 -> R.color.NewsItemUrgency1
            2 -> R.color.NewsItemUrgency2
            else -> R.color.NewsItemUrgency3
        }
        itemView.rootView.setBackgroundColor(ContextCompat.getColor(App.appContext, colorId))

        itemView.findViewById<LinearLayout>(R.id.eventView).show(
            item?.kind == "EVENT"
        )
        if (item?.kind == "EVENT") {
            itemView.findViewById<TextView>(R.id.tvEventDay).text = date?.getDayFromDate()
            itemView.findViewById<TextView>(R.id.tvEventTime).text = "${date?.toTimeString()} ${App.appContext.getString(R.string.DateBlockViewHour)}"

            itemView.findViewById<TextView>(R.id.tvEventTime).show(
                date?.toTimeString() != "00:00"
            )
            // A time of exactly 00:00 is treated as "no time": the time label is hidden and the
            // longer date format is used instead.
            if (date?.toTimeString() == "00:00") {
                itemView.findViewById<TextView>(R.id.tvEventDate).text = date?.getDateAndMonth()
            } else {
                itemView.findViewById<TextView>(R.id.tvEventDate).text = date?.getDateAndMonthShort()
            }
        }

        // Every metadata field below is filled only in layouts that show the metadata block.
        if (wsSettings.cellOptionShowMetaData() == true) {
            itemView.findViewById<TextView>(R.id.tvTime).text = date?.ifToDayNoDate(item?.kind == "PRINTEDARTICLE")
            itemView.findViewById<LinearLayout>(R.id.llWordCount).show(
                item?.kind != "EVENT"
            )
            itemView.findViewById<TextView>(R.id.tvNumberOfWords).text = "${item?.wordCount}"
            itemView.findViewById<LinearLayout>(R.id.llVersion).show(
                (item?.version ?: 0) > 1
            )
            itemView.findViewById<TextView>(R.id.tvVersion).text = "${item?.version}"
            itemView.findViewById<TextView>(R.id.tvWorkSpace).show(
                workSpace?.resourceKind == "COLLECTION" || workSpace?.resourceKind == "QUERY" || isSearch
            )
            if (workSpace?.resourceKind == "COLLECTION" || workSpace?.resourceKind == "QUERY" || isSearch) {
                itemView.findViewById<TextView>(R.id.tvWorkSpace).text = item?.sourceTitle
            }

            itemView.findViewById<LinearLayout>(R.id.llPage).show(
                item?.kind == "PRINTEDARTICLE" && !item?.page.isNullOrEmpty()
            )
            itemView.findViewById<TextView>(R.id.tvPage).text = item?.page
            itemView.findViewById<LinearLayout>(R.id.llUrgency).show(
                (item?.urgency ?: 5) <= 2
            )
            itemView.findViewById<TextView>(R.id.tvUrgency).text = "${item?.urgency}"
        }

        // These lookups use safe calls, so a layout without these views is skipped here instead of
        // failing.
        itemView.findViewById<TextView>(R.id.tvSource)?.text = item?.sourceTitle
        itemView.findViewById<LinearLayout>(R.id.llSource)?.show(
            item?.kind == "QUERY" || item?.kind == "NEWSLETTERCONTENT"
        )
        itemView.findViewById<ImageView>(R.id.ivThumbBig)?.show(
            wsSettings.showEdgeToEdge == true
        )

        itemView.findViewById<RelativeLayout>(R.id.ivThumbBigHolder)?.show(
            wsSettings.showEdgeToEdge == true
        )

        itemView.findViewById<View>(R.id.divider).show(
            wsSettings.showEdgeToEdge == false
        )
        itemView.findViewById<View>(R.id.bigDivider).show(
            wsSettings.showEdgeToEdge == true
        )


        // The placeholder starts hidden and is shown again only when the image callback reports
        // false.
        itemView.findViewById<TextView>(R.id.tvNoImageView).show(false)

        // For example, a screen width of 1080 gives a 1080 by 720 image.
        if (wsSettings.showEdgeToEdge == true) {
            // Full-width image with a height of two thirds of the screen width
            itemView.findViewById<ImageView>(R.id.ivThumbBig)?.layoutParams =
                RelativeLayout.LayoutParams(
                    ScreenHelper.screenWidth, (ScreenHelper.screenWidth * (4.0 / 6.0)).toInt())
            // With no thumbUrl the literal "noImage" is passed, and the callback's false result
            // reveals the text placeholder.
            itemView.findViewById<ImageView>(R.id.ivThumbBig).loadUrl(if (item?.thumbUrl == null) "noImage" else Webservice.getApiUrl(String.format("services/sources/%s/items/%s/media/imgLow", item?.sourceId, item?.id))) {
                itemView.findViewById<TextView>(R.id.tvNoImageView).show(!it)
            }
        }

        // Events never show the small thumbnail holder, whatever showImages says.
        if (item?.kind == "EVENT") {
            itemView.findViewById<RelativeLayout>(R.id.ivThumbHolder)?.show(false)
        } else {
            itemView.findViewById<RelativeLayout>(R.id.ivThumbHolder)?.show(wsSettings.showImages == true)
        }

        itemView.findViewById<TextView>(R.id.tvNoImageViewSmall).show(false)
        if (wsSettings.showImages == true) {
            // Uses the item's thumbUrl directly, unlike the edge-to-edge image, which builds a
            // service URL from sourceId and id.
            itemView.findViewById<ImageView>(R.id.ivThumb).loadUrl(item?.thumbUrl?.let { it } ?: "noImage") {
                itemView.findViewById<TextView>(R.id.tvNoImageViewSmall).show(!it)
                // For non-event items the holder stays visible even when loading fails, so the
                // small placeholder text can show inside it.
                itemView.findViewById<RelativeLayout>(R.id.ivThumbHolder)?.show(it || item?.kind != "EVENT")
            }
        }

    }

}
