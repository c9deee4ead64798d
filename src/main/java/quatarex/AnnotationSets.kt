package quatarex

import abduct.ClassRef

/**
 * Fixed set of annotation class names, matched by fully qualified name.
 */
object AnnotationSets {
    val annotations: Set<ClassRef> = setOf(
        ClassRef("kotlin.internal.NoInfer"),
        ClassRef("kotlin.internal.Exact"),
    )
}
