package adconfig;

/**
 * The app's distribution channel. Java, so that Kotlin callers read {@code getChannel()} as the
 * property {@code channel} while the implementation overrides it as a function.
 */
public interface ChannelInfo {
    /** The channel written into the installed package. */
    String getChannel();

    /** The channel after the ad layer's channel flags are applied. */
    String resolveChannel();

    /** The channel reported as the real one; never null. */
    default String clientId() {
        String channel = resolveChannel();
        return channel == null ? "" : channel;
    }
}
