/*
 * Inspects compiled Kotlin/JVM classes through the Kotlin reflection internals. It keeps a set of
 * well-known annotation class ids and a separate id for the repeatable annotation, and checks a
 * class's annotations for the repeatable-container meta-annotation.
 */
package classfilter

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

object ClassFilter {
    /**
     * Each fully qualified name becomes a top-level ClassId, and the ids are collected into a
     * mutable set, so any duplicates collapse.
     */
    val filteredClassIds: MutableSet<ClassId> = listOf(
        JvmAnnotationNames.METADATA_FQ_NAME,
        JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
        JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
        JvmAnnotationNames.TARGET_ANNOTATION,
        JvmAnnotationNames.RETENTION_ANNOTATION,
        JvmAnnotationNames.DOCUMENTED_ANNOTATION,
    ).mapTo(mutableSetOf(), ClassId::topLevel)

    val extraClassId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    // Walks the class annotations and reports whether the marker annotation is among them.
    fun hasMarkerAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        var found = false
        klass.loadClassAnnotations(object : KotlinJvmBinaryClass.AnnotationVisitor {
            // Returning null skips the annotation's arguments; only its class id is compared.
            override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
                if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) found = true
                return null
            }

            override fun visitEnd() {

            }
        }, null)
        return found
    }
}
