/*
 * Wraps a class descriptor as a receiver value. The receiver type and optional parent go unchanged
 * to AbstractReceiverValue. The nullable annotations satisfy AnnotatedCxt, so callers can treat it
 * like DeclarationCxt when reading annotations.
 */
package epilog

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Only the descriptor and annotations are kept as properties here. The type and parent live in the
 * superclass.
 */
class ClassCxt(
        val classDescriptor: ClassDescriptor,
        receiverType: KotlinType,
        override val annotations: Annotations?,
        parent: ReceiverValue?
) : AbstractReceiverValue(receiverType, parent), AnnotatedCxt {

    override fun toString(): String {
        // type comes from AbstractReceiverValue and prefixes the descriptor in debug output.
        return "$type: Ctx { $classDescriptor }"
    }
}
