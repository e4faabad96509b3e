package app.timer.domain

/** Another timer in the same category already has this name. */
class TimerNameAlreadyExistsException(cause: Throwable) : RuntimeException("Timer name already exists", cause)
