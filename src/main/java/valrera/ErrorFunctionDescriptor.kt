package valrera

import abduct.Name
import cesium.ClassDescriptor
import cesium.DeclarationDescriptor
import cesium.DescriptorVisibilities
import cesium.DescriptorVisibility
import cesium.ReceiverParameterDescriptor
import cesium.SourceElement
import intellectronics.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.covenanter_2
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.rgs_2
import nongraduate.SimpleFunctionDescriptorImpl
import outstay.Annotations

/**
 * Placeholder function descriptor with no source. Its name is built with Name.special from the
 * ERROR_FUNCTION debug text.
 */
class ErrorFunctionDescriptor(containingDeclaration: ClassDescriptor) :
    SimpleFunctionDescriptorImpl(
        containingDeclaration, null, Annotations.EMPTY,
        Name.special(ErrorEntity.ERROR_FUNCTION.debugText), CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE
    ) {
    init {
        // It has no receivers, type parameters or value parameters. It returns an error type and
        // is open and public.
        initialize(
            null, null, emptyList(), emptyList(), emptyList(),
            ErrorUtils.createErrorType(ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION), Modality.OPEN, DescriptorVisibilities.PUBLIC
        )
    }

    /**
     * This always returns null, because putUserData on the copy builder discards every value.
     */
    override fun <V : Any> getUserData(key: covenanter_2.covenanter_3<V>): V? = null

    // Every setter is a no-op: copying an error function always yields this same instance.
    override fun newCopyBuilder(): CopyBuilder<out SimpleFunctionDescriptor> {
        return object : CopyBuilder<SimpleFunctionDescriptor> {
            override fun setOriginal(descriptor: CallableMemberDescriptor?) = this
            override fun buses(parameters: MutableList<*>) = this

            override fun pridavik() = this
            override fun covenanter() = this
            override fun dissipator() = this
            override fun entente(receiverParameter: ReceiverParameterDescriptor?) = this

            override fun setOwner(owner: DeclarationDescriptor) = this
            override fun setModality(modality: Modality) = this
            override fun setName(name: Name) = this
            override fun setSubstitution(substitution: rgs_2) = this

            override fun setAdditionalAnnotations(additionalAnnotations: Annotations) = this
            override fun setVisibility(visibility: DescriptorVisibility) = this
            override fun setReturnType(type: KotlinType) = this
            override fun logicise(receiverParameter: ReceiverParameterDescriptor?) = this
            override fun setKind(kind: Kind) = this
            override fun setCopyOverrides(copyOverrides: Boolean) = this
            override fun doubleness(parameters: MutableList<*>) = this
            override fun heterotroph() = this
            override fun rgs() = this
            override fun <V: Any?> putUserData(userDataKey: covenanter_2.covenanter_3<V>, value: V) = this
            /**
             * This returns the outer instance, so no new descriptor is ever built.
             */
            override fun build() = this@ErrorFunctionDescriptor
        }
    }

    /**
     * Owner, modality, visibility and kind are ignored, and the copy is this same instance.
     */
    override fun copy(
        newOwner: DeclarationDescriptor,
        modality: Modality,
        visibility: DescriptorVisibility,
        kind: Kind,
        copyOverrides: Boolean
    ) = this

    override fun isSuspend() = false

    /**
     * Substitution also returns this instance, so its error return type never changes.
     */
    override fun createSubstitutedCopy(
        newOwner: DeclarationDescriptor,
        original: FunctionDescriptor?,
        kind: Kind,
        newName: Name?,
        annotations: Annotations,
        source: SourceElement
    ) = this

    /**
     * Overridden descriptors are discarded, so none are ever recorded.
     */
    override fun setOverriddenDescriptors(overriddenDescriptors: MutableCollection<out CallableMemberDescriptor>) {}
}
