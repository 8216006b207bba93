package common

/**
 * Marks the merged single-method callback classes; it has no method of its own.
 */
interface Callback
