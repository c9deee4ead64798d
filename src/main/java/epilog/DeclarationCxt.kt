/*
 * Wraps a callable descriptor as a receiver value with optional annotations. It has the same
 * constructor shape as ClassCxt, so the two build the same way. Both expose annotations through
 * AnnotatedCxt, but only the class variant implements nothing beyond that.
 */
package epilog

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

import kotlin.reflect.jvm.internal.impl.types.KotlinType

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

/**
 * Context for a declaration; receiverType and parent are kept by AbstractReceiverValue.
 */
class DeclarationCxt(
        val declarationDescriptor: CallableDescriptor,
        receiverType: KotlinType,
        override val annotations: Annotations?,
        parent: ReceiverValue?
) : AbstractReceiverValue(receiverType, parent), AnnotatedCxt {

    /**
     * Prints only the descriptor and omits the receiver type that ClassCxt prefixes.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
