/*
 * Each read of ID atomically returns the next number, starting at 1.
 */
package nl.syrorix.push

import java.util.concurrent.atomic.AtomicInteger

object NotificationID {
    private val c = AtomicInteger(0)

    val ID: Int
        get() = c.incrementAndGet()
}
