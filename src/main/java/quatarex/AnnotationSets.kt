/*
 * Holds a fixed set of two Kotlin internal annotation names.
 */
package quatarex

import kotlin.reflect.jvm.internal.impl.name.FqName

object AnnotationSets {
    val annotations: Set<FqName> = setOf(
        FqName("kotlin.internal.NoInfer"),
        FqName("kotlin.internal.Exact"),
    )
}
