package eu.belrodex.client

/**
 * Runs block with the receiver when it is not null; yields null otherwise. Inline, so the block
 * may suspend and return from the caller.
 */
inline fun <T : Any, R> T?.ifNotNull(block: (T) -> R): R? = if (this != null) block(this) else null

/**
 * Runs block only when both values are not null; yields null otherwise.
 */
inline fun <A : Any, B : Any, R> ifNotNull(a: A?, b: B?, block: (A, B) -> R): R? =
    if (a != null && b != null) block(a, b) else null
