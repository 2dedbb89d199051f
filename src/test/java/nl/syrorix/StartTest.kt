/*
 * Checks that a launch with no stored login makes the launcher start LoginActivity. The server
 * wait runs once before the class's tests.
 */
package nl.syrorix

import nl.syrorix.ui.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = AppRunner.waitForServer()
    }

    @Test
    fun launchWithoutStoredLoginOpensTheLoginScreen() {
        val launcher = AppRunner.startLauncher()
        // If the started intent has no component, the className is null and the assertion fails.
        assertEquals(LoginActivity::class.java.name, AppRunner.nextStarted(launcher).component?.className)
    }
}
