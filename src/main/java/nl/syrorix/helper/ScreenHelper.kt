package nl.syrorix.helper

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point

class ScreenHelper
{
    companion object
    {
        // Both stay 0 until defineScreenSize has run.
        var screenHeight = 0
        var screenWidth = 0

        /**
         * Converts a dpvalue to a pixel value.
         * @return pixels
         */
        fun getPixelsFromDips(resources: Resources, dips: Float): Int
        {
            // Get the screen's density scale
            val scale = resources.displayMetrics.density
            // Convert the dps to pixels, based on density scale
            return (dips * scale + 0.5f).toInt()
        }

        /**
         * Converts a dp value to a pixel value.
         * @return pixels
         */
        fun convertDpToPx(context: Context, dp: Int): Int
        {
            // Truncates instead of rounding: 3 dp at density 2.625 gives 7.875, which becomes 7.
            return (dp * context.resources.displayMetrics.density).toInt()
        }

        /**
         * Stores the size of the default display.
         */
        fun defineScreenSize(activity: Activity)
        {
            val display = activity.windowManager.defaultDisplay
            val size = Point()
            // getSize fills the Point in place, with x as width and y as height in pixels.
            display.getSize(size)

            screenHeight = size.y
            screenWidth = size.x
        }
    }
}
