/*
 * Decides whether a tracker may receive an event: it answers false when the tracker has no config
 * or blocks the event type held in settings, and true otherwise.
 */
package app.device;

public final class EligibilityChecker {

    public final EventPayload settings;
    public final boolean requireData;

    public EligibilityChecker(EventPayload settings, boolean requireData) {
        this.settings = settings;
        this.requireData = requireData;
    }

    public final boolean isEligible(Tracker tracker) {
        boolean eligible = true;
        if (tracker.getConfig() == null) {
            return false;
        }

        // The block check is keyed by the settings payload's type.
        if (tracker.isBlocked(this.settings.type)) {
            return false;
        }

        if (requireData) {
            if (tracker.getConfig() != null) {
                return true;
            }
            eligible = false;
        }
        return eligible;
    }
}
