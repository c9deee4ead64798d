/*
 * Defines a placeholder function descriptor in Kotlin's internal reflection model: a public, open
 * declaration named with the error-function special name, with no receivers, context receivers,
 * type parameters or value parameters, returning an error type. Every copy, copy-builder and
 * substitution path returns this same instance, so rewriting descriptors never yields a variant of
 * it. User data is always absent and overridden descriptors passed in are discarded.
 */
package valrera

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor.CopyBuilder
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

/**
 * Only the containing class comes from the caller; the null original, empty annotations and
 * NO_SOURCE leave nothing linking it to a real declaration.
 */
class ErrorFunctionDescriptor(containingDeclaration: ClassDescriptor) :
    SimpleFunctionDescriptorImpl(
        containingDeclaration, null, AnnotationsImpl(emptyList()),
        Name.special(ErrorEntity.ERROR_FUNCTION.debugText), CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE
    ) {
    init {
        // The two nulls are the extension and dispatch receivers; the three empty lists give no
        // context receivers, type parameters or value parameters, and the return type is an error
        // type of kind RETURN_TYPE_FOR_FUNCTION.
        initialize(
            null, null, emptyList(), emptyList(), emptyList(),
            ErrorUtils.createErrorType(ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION), Modality.OPEN, DescriptorVisibilities.PUBLIC
        )
    }

    /**
     * Returns null for every key, which matches the copy builder ignoring putUserData.
     */
    override fun <V : Any> getUserData(key: CallableDescriptor.UserDataKey<V>): V? = null

    // Every setter is a no-op: copying an error function always yields this same instance.
    override fun newCopyBuilder(): CopyBuilder<out SimpleFunctionDescriptor> {
        return object : CopyBuilder<SimpleFunctionDescriptor> {
            override fun setOriginal(descriptor: CallableMemberDescriptor?) = this
            override fun setValueParameters(parameters: MutableList<ValueParameterDescriptor>) = this

            override fun setSignatureChange() = this
            override fun setPreserveSourceElement() = this
            override fun setDropOriginalInContainingParts() = this
            override fun setExtensionReceiverParameter(receiverParameter: ReceiverParameterDescriptor?) = this

            override fun setOwner(owner: DeclarationDescriptor) = this
            override fun setModality(modality: Modality) = this
            override fun setName(name: Name) = this
            override fun setSubstitution(substitution: TypeSubstitution) = this

            override fun setAdditionalAnnotations(additionalAnnotations: Annotations) = this
            override fun setVisibility(visibility: DescriptorVisibility) = this
            override fun setReturnType(type: KotlinType) = this
            override fun setDispatchReceiverParameter(receiverParameter: ReceiverParameterDescriptor?) = this
            override fun setKind(kind: Kind) = this
            override fun setCopyOverrides(copyOverrides: Boolean) = this
            override fun setTypeParameters(parameters: MutableList<TypeParameterDescriptor>) = this
            override fun setHiddenToOvercomeSignatureClash() = this
            override fun setHiddenForResolutionEverywhereBesideSupercalls() = this
            override fun <V: Any?> putUserData(userDataKey: CallableDescriptor.UserDataKey<V>, value: V) = this
            /**
             * For example, setName(n).setReturnType(t).build() returns this descriptor with its
             * error name and error return type unchanged.
             */
            override fun build() = this@ErrorFunctionDescriptor
        }
    }

    /**
     * Owner, modality, visibility, kind and the override flag are all ignored, so a caller that
     * expects a fresh object gets the same identity back.
     */
    override fun copy(
        newOwner: DeclarationDescriptor,
        modality: Modality,
        visibility: DescriptorVisibility,
        kind: Kind,
        copyOverrides: Boolean
    ) = this

    /**
     * Fixed at false, so the placeholder is never treated as a suspend function.
     */
    override fun isSuspend() = false

    /**
     * Substitution and renaming also return this, so a substituted copy shares identity and keeps
     * the error return type.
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
     * The empty body drops the collection it is given, so this descriptor records no overrides.
     */
    override fun setOverriddenDescriptors(overriddenDescriptors: MutableCollection<out CallableMemberDescriptor>) {}
}
