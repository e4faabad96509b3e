package errors

/** A write broke a UNIQUE constraint; the SQLite error is the cause. */
class NotUniqueException(message: String, cause: Throwable) : RuntimeException(message, cause)
