package seldador;

import adjutancy.Attribution;

/**
 * The install attribution that requests carry. The install stack stores it once it knows it, and
 * the Play referrer's utm source as the default source until then.
 */
public class AttributionStore {
    public static final AttributionStore instance = new AttributionStore();

    /**
     * Volatile so a value set on one thread is seen by readers on others.
     */
    private volatile Attribution attribution;
    private volatile String defaultSource = "";

    public Attribution getAttribution() {
        // Null until the install stack sets it.
        return attribution;
    }

    public void setAttribution(Attribution attribution) {
        this.attribution = attribution;
    }

    public String getDefaultSource() {
        return defaultSource;
    }

    public void setDefaultSource(String defaultSource) {
        // Null becomes "", so getDefaultSource never returns null.
        this.defaultSource = defaultSource == null ? "" : defaultSource;
    }
}
