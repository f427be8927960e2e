package adconfig

/**
 * Reports what the ads did (shown, clicked, rewarded) to the report server.
 */
class AdTracker
