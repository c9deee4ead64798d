/*
 * Immutable decoded form of a stored record: whether the payload is encrypted, the payload text, a
 * kind character and two classes, which DefaultCache passes whole to the serializer.
 */
package mnemonic;

public final class CacheEntry {

    public final boolean encrypted;

    public final String value;

    public final Class firstClass;

    public final Class secondClass;

    public final char kind;

    public CacheEntry(String flag, char kind, String value, Class firstClass, Class secondClass) {
        // 标志为 "0" 表示内容已加密
        if (flag.equals("0")) {
            encrypted = true;
        } else {
            encrypted = false;
        }
        this.value = value;
        this.firstClass = firstClass;
        this.secondClass = secondClass;
        this.kind = kind;
    }
}
