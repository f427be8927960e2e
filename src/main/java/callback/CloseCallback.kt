package callback

/** Runs when a dialog closes. */
typealias CloseCallback = () -> Unit
