package com.codingfeline.sincetimer.domain.error

/** The timer already has a history entry at this timestamp. */
class TimestampAlreadyExistsException(cause: Throwable) : RuntimeException("History timestamp already exists", cause)
