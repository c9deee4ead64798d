/*
 * A receiver value that can also carry annotations, which may be null.
 */
package epilog

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

interface AnnotatedCxt : ReceiverValue {
    val annotations: Annotations?
}
