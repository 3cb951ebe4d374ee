/*
 * Immutable pairing of a KotlinType with a nullable flag; the constructor rejects a null type
 * through Checks.
 */
package unnamed;

public final class TypeInfo {
    public final KotlinType type;
    public final boolean nullable;

    public TypeInfo(KotlinType type, boolean nullable) {
        Checks.checkNotNullParameter(type, "type");

        this.type = type;
        this.nullable = nullable;
    }

    public final boolean isNullable() {
        return this.nullable;
    }

    public final KotlinType getType() {
        return this.type;
    }
}
