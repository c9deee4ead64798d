/*
 * Empty type; BarcodeScannerOptions accepts one in its constructor but keeps nothing.
 */
package nitrous;

public final class ScannerExtras {
}
