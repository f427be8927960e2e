package clickstate

/** The last throttled click, shared by every ClickDelayListener. */
object Logger2 {
    var lastViewHash: Int = 0
    var lastClickTime: Long = 0L
}
