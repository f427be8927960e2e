/*
 * Pairs a tracked event with its data string, which ErrorLog.post logs together.
 */
package app.device

class EventEntry(val payload: EventPayload, val data: String)
