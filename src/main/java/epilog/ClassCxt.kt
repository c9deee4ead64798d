package epilog

import abduct.Attributes

import cesium.ClassDescriptor

import intellectronics.KotlinType

/**
 * Context for a class body, holding its descriptor and the receiver type.
 */
class ClassCxt(
        val classDescriptor: ClassDescriptor,
        receiverType: KotlinType,
        override val annotations: Attributes?,
        parent: CxtElement?
) : BaseCxt(receiverType, parent), AnnotatedCxt {

    override fun toString(): String {
        // type comes from BaseCxt and prefixes the descriptor in debug output.
        return "$type: Ctx { $classDescriptor }"
    }
}
