/*
 * A receiver value that always exposes a non-null class descriptor.
 */
package epilog

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescCxt : ReceiverValue {
    val classDescriptor: ClassDescriptor
}
