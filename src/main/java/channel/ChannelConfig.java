package channel;

/** Build-channel switches of the ad config. */
public class ChannelConfig {
    /** When on, the ad config comes from the app's assets only, never from the stored cloud copy. */
    public static boolean useLocalConfig = false;
}
