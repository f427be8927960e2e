package app.device;

/**
 * One tracked event; type is what a tracker may block.
 */
public class EventPayload implements Cloneable {
    public String type;

    public EventPayload(String type) {
        this.type = type;
    }

    @Override
    public EventPayload clone() {
        try {
            return (EventPayload) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
