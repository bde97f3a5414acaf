package clocks

/** The clock of time since boot. */
class UptimeSource(val kind: Int)
