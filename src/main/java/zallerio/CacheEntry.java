/*
 * One decoded cache record: an encrypted flag, a type char, the stored value text, and the value
 * and wrapper classes.
 */
package zallerio;

public final class CacheEntry {
    public final boolean encrypted;
    public final char type;
    public final String value;
    public final Class valueClass;
    public final Class wrapperClass;

    public CacheEntry(String encrypted, char type, String v, Class cls, Class entryCls) {
        // Only the text "0" marks an entry as encrypted; null throws.
        this.encrypted = encrypted.equals("0");
        this.type = type;
        this.value = v;
        this.valueClass = cls;
        this.wrapperClass = entryCls;
    }
}
