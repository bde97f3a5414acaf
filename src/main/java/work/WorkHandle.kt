/*
 * Holds the registry that owns this handle's work; the link never changes.
 */
package work

class WorkHandle(val owner: WorkRegistry)
