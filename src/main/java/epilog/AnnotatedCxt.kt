package epilog

import abduct.Attributes

/**
 * Context element that may carry attributes; null means none were attached.
 */
interface AnnotatedCxt : CxtElement {
    val annotations: Attributes?
}
