/*
 * Defines a hook that maps a Java field and its property descriptor to a constant value, with a
 * default object that returns none.
 */
package ralnenix

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

interface doubleness_2 {
    /**
     * A null result means no constant is available for this field.
     */
    fun covenanter(
        field: JavaField,
        descriptor: PropertyDescriptor
    ): ConstantValue<*>?

    /**
     * Default implementation that never supplies a value.
     */
    object covenanter_2 : doubleness_2 {
        override fun covenanter(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>? {
            return null
        }
    }
}
