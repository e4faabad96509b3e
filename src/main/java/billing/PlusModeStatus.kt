package billing

/** Whether plus mode is bought; Unknown until billing has answered. */
enum class PlusModeStatus { Unknown, Disabled, Pending, Enabled }
