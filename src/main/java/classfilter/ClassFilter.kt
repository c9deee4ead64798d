package classfilter

import constants.AnnotationNames
import constants.MarkerAnnotations
import kotlin.reflect.jvm.internal.impl.load.kotlin.logicise_2
import names.ClassIdentifier
import source.SourceDescriptor

/**
 * The six filtered names are held as top-level class ids in a mutable set, so lookups ignore order
 * and duplicate names collapse to one entry.
 */
object ClassFilter {
    val filteredClassIds: MutableSet<ClassIdentifier> = listOf(
        AnnotationNames.firstFilteredName,
        AnnotationNames.secondFilteredName,
        AnnotationNames.thirdFilteredName,
        AnnotationNames.fourthFilteredName,
        AnnotationNames.fifthFilteredName,
        AnnotationNames.sixthFilteredName,
    ).mapTo(mutableSetOf(), ClassIdentifier::topLevel)

    val extraClassId: ClassIdentifier = ClassIdentifier.topLevel(AnnotationNames.extraName)

    // Walks the class annotations and reports whether the marker annotation is among them.
    fun hasMarkerAnnotation(klass: logicise_2): Boolean {
        // Set from inside the visitor callback; stays false when the class has no annotations.
        var found = false
        klass.doubleness(object : logicise_2.doubleness_2 {
            override fun ridable(classId: ClassIdentifier, source: SourceDescriptor): logicise_2.covenanter_2? {
                if (classId == MarkerAnnotations.markerClassId()) found = true
                // Returning null declines to visit the annotation's arguments; only its class id
                // is compared.
                return null
            }

            override fun covenanter() {

            }
        }, null)
        return found
    }
}
