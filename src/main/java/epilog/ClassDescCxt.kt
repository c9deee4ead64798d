package epilog

import cesium.ClassDescriptor

/**
 * Context element tied to a class descriptor.
 */
interface ClassDescCxt : CxtElement {
    val classDescriptor: ClassDescriptor
}
