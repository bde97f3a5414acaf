/*
 * Wraps one value, possibly null, fixed at construction.
 */
package wrappers

class Holder(val value: Any?)
