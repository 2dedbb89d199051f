/*
 * Exposes one public entry point, checkIfItsASafeInstall, which currently just invokes the
 * optional listener. Two private checks sit beside it: isRooted looks for an su file in a fixed
 * list of directories, and isValidInstall compares the installer package name against a two-entry
 * list.
 */
package nl.syrorix.helper

import android.app.Activity
import android.content.Context
import java.io.File

object SecHelper
{
    fun checkIfItsASafeInstall(context: Activity, listener: (() -> Unit)? = null)
    {
        listener?.invoke()
    }

    private fun isRooted(): Boolean
    {
        val whitelist = arrayOf("/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/")

        var hold = false

        whitelist.forEach {
            if (!hold && File(it + "su").exists())
                hold = true
        }
        return hold
    }

    private fun isValidInstall(context: Context): Boolean
    {
        val whitelist  = arrayListOf("com.android.vending", "com.google.android.feedback")
        val installer = context.packageManager.getInstallerPackageName(context.packageName)

        return installer != null && whitelist.contains(installer)
    }
}
