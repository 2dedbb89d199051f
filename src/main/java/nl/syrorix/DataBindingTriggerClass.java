/*
 * An empty public class with no fields, methods or state.
 */
package nl.syrorix;

public class DataBindingTriggerClass {
}
