/*
 * Empty event class that carries no data; its type alone is the signal.
 */
package nl.syrorix.event

class HideKeyboardEvent
