/*
 * Wraps a concrete enum constant as a named argument and exposes it as an enum entry. The entry
 * name comes from the constant's name(), and the class identifier comes from its declaring enum
 * type.
 */
package unnamed;

public final class EnumValueKey extends NamedArgument implements EnumEntryArgument {
    public final Enum<?> value;

    public EnumValueKey(SimpleName name, Enum<?> value) {
        NullChecks.checkParameter(value, "value");
        super(name, null);
        this.value = value;
    }

    @Override // unnamed.EnumEntryArgument
    public SimpleName getEntryName() {
        // Uses the constant's declared name, not its toString() text.
        return SimpleName.identifier(this.value.name());
    }

    @Override // unnamed.EnumEntryArgument
    public ClassIdentifier getEnumClassId() {
        Class<?> cls = this.value.getClass();
        // Enum constants with bodies are anonymous subclasses; use the declaring enum instead
        if (!cls.isEnum()) {
            cls = cls.getEnclosingClass();
        }
        NullChecks.checkValue(cls, "enumClass");
        return ClassIdentifiers.of(cls);
    }
}
