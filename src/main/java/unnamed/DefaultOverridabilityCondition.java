/*
 * Judges whether one property member can override another by comparing names and field status.
 */
package unnamed;

public final class DefaultOverridabilityCondition implements OverridabilityCondition {
    @Override
    public OverridabilityCondition.Result isOverridable(MemberDescriptor superDescriptor, MemberDescriptor subDescriptor, OwnerDescriptor owner) {
        RuntimeChecks.checkParameterNotNull(superDescriptor, "superDescriptor");
        RuntimeChecks.checkParameterNotNull(subDescriptor, "subDescriptor");
        if (!(subDescriptor instanceof PropertyMember) || !(superDescriptor instanceof PropertyMember)) {
            return OverridabilityCondition.Result.UNKNOWN;
        }
        MemberName subName = ((PropertyMember) subDescriptor).getName();
        Object obj = superDescriptor;
        // Only two properties with the same name are judged: if both are fields the result is
        // OVERRIDABLE, if exactly one is a field it is INCOMPATIBLE, and if neither is a field it
        // is UNKNOWN; different names are UNKNOWN too.
        return !RuntimeChecks.areEqual(subName, ((PropertyMember) obj).getName()) ? OverridabilityCondition.Result.UNKNOWN : (FieldChecks.isField((PropertyMember) subDescriptor) && FieldChecks.isField((PropertyMember) obj)) ? OverridabilityCondition.Result.OVERRIDABLE : (FieldChecks.isField((PropertyMember) subDescriptor) || FieldChecks.isField((PropertyMember) obj)) ? OverridabilityCondition.Result.INCOMPATIBLE : OverridabilityCondition.Result.UNKNOWN;
    }

    @Override
    public OverridabilityCondition.Scope getScope() {
        // The condition applies in both scopes.
        return OverridabilityCondition.Scope.BOTH;
    }
}
