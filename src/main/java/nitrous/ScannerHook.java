/*
 * Empty type; the options constructor ignores it and hook() returns null.
 */
package nitrous;

public class ScannerHook {
}
