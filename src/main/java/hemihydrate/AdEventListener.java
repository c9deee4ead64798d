package hemihydrate;

/** The load-start events that a channel manager hands to its sources. */
public interface AdEventListener extends listeners.LoadStartListener {
}
