/*
 * Turns HTML strings into Spanned text, picking the Html.fromHtml overload by API level.
 * spanString rewrites each h1 span before parsing: on API 24 and up it gets an inline background
 * and text colour from string resources, and below that it becomes red bold font tags.
 */
package nl.syrorix.helper

import android.os.Build
import android.text.Html
import android.text.Spanned
import nl.syrorix.App
import nl.syrorix.R

object StringHelper
{
    fun fromHtml(html: String): Spanned = when
    {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

        else -> Html.fromHtml(html)
    }

    fun spanString(text: String): Spanned
    {
        var output: String = text
        var fromHtml: Spanned? = null;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            output = output.replace("<span class=\"h1\">", "<span style=\"background-color: ${App.appContext.resources.getString(R.string.SnippetBg)}; color:  ${App.appContext.resources.getString(R.string.SnippetText)} ;\">  ");
            output = output.replace("</span>", "</span>");

            fromHtml = fromHtml(output);
        }
        else
        {
            // For example, <span class="h1">x</span> becomes <font color='red'><b>  x</b></font>,
            // with two leading spaces added inside the tag.
            output = output.replace("<span class=\"h1\">", "<font color='red'><b>  ");
            output = output.replace("</span>", "</b></font>");

            fromHtml = fromHtml(output);
        }

        return fromHtml;
    }
}
