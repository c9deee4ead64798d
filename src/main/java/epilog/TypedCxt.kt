/*
 * A receiver value that also exposes a non-null KotlinType.
 */
package epilog

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypedCxt : ReceiverValue {
    val kotlinType: KotlinType
}
