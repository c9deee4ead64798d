package epilog

import intellectronics.KotlinType

/**
 * Context element bound to a specific KotlinType.
 */
interface TypedCxt : CxtElement {
    val kotlinType: KotlinType
}
