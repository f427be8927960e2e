package app.device

// StepUtils' names for the tracker and its event.
typealias EventTracker = Tracker
typealias EventPayload2 = EventPayload

class EventEntry(val payload: EventPayload, val data: String)
