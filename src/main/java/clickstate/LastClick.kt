package clickstate

/** The last throttled click, shared by every ClickDelayListener. */
object LastClick {
    var lastViewHash: Int = 0
    var lastClickTime: Long = 0L
}
