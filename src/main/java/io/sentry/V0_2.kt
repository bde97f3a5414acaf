package io.sentry

/** A barcode's SMS: the scanner's own record, whatever its package says. */
data class V0_2(val message: String?, val type: Int, val phoneNumber: String?)
