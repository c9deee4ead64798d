/*
 * Stand-in for the chart library's Transformer (MPAndroidChart, not served), named only by the
 * tree's seldevio providers.
 */
package chartutils

class AxisTransformer
