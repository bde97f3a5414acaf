package timing

/** The wall clock. */
class SystemTimeSource(val kind: Int)
