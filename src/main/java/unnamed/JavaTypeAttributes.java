/*
 * Immutable attributes carried with a type: usage, flexibility, an annotation-parameter flag, the
 * visited type parameters and a default type. The with methods derive changed copies through
 * copy$default, whose bit mask picks the fields that keep their current values; copy$default
 * builds the result through create. equals and hashCode cover all five fields, so instances with
 * equal fields behave the same in hashed collections.
 */
package unnamed;

import java.util.Set;

public final class JavaTypeAttributes {

   public final TypeUsage howThisTypeIsUsed;
   public final TypeFlexibility flexibility;
   public final boolean forAnnotationParameter;
   public final Set<TypeParameter> visitedTypeParameters;
   public final SimpleType defaultType;

   public JavaTypeAttributes(TypeUsage howThisTypeIsUsed, TypeFlexibility flexibility,
         boolean forAnnotationParameter, Set<? extends TypeParameter> visitedTypeParameters,
         SimpleType defaultType) {

      Checks.checkNotNullParameter(howThisTypeIsUsed, "howThisTypeIsUsed");
      Checks.checkNotNullParameter(flexibility, "flexibility");
      this.howThisTypeIsUsed = howThisTypeIsUsed;
      this.flexibility = flexibility;
      this.forAnnotationParameter = forAnnotationParameter;
      // The set is stored as passed, without a copy. It and defaultType may be null, while usage
      // and flexibility are checked non-null.
      this.visitedTypeParameters = (Set) visitedTypeParameters;
      this.defaultType = defaultType;
   }

   // Constructor with default values; each bit of mask marks a parameter that takes its default.
   public JavaTypeAttributes(TypeUsage howThisTypeIsUsed, TypeFlexibility flexibility,
         boolean forAnnotationParameter, Set visitedTypeParameters, SimpleType defaultType, int mask,
         ConstructorMarker marker) {
      // Mask bit 2 forces INFLEXIBLE, bit 4 false, bit 8 a null set and bit 0x10 a null default
      // type; bit 1 is not checked because usage has no default. For example, mask 0x1E keeps only
      // usage and flexibility as passed... more precisely, mask 0x1E takes usage as passed and
      // defaults all four other fields.
      this(howThisTypeIsUsed, (mask & 2) != 0 ? TypeFlexibility.INFLEXIBLE : flexibility,
            (mask & 4) != 0 ? false : forAnnotationParameter, (mask & 8) != 0 ? null : visitedTypeParameters,
            (mask & 0x10) != 0 ? null : defaultType);
   }

   public final SimpleType getDefaultType() {
      return this.defaultType;
   }

   public final TypeFlexibility getFlexibility() {
      return this.flexibility;
   }

   public final TypeUsage getHowThisTypeIsUsed() {
      return this.howThisTypeIsUsed;
   }

   public final Set<TypeParameter> getVisitedTypeParameters() {
      return this.visitedTypeParameters;
   }

   public final boolean isForAnnotationParameter() {
      return this.forAnnotationParameter;
   }

   public final JavaTypeAttributes withDefaultType(SimpleType defaultType) {
      // Mask 15 sets bits 1, 2, 4 and 8, so only defaultType is replaced.
      return copy$default(this, null, null, false, null, defaultType, 15, null);
   }

   public final JavaTypeAttributes withFlexibility(TypeFlexibility flexibility) {
      Checks.checkNotNullParameter(flexibility, "flexibility");
      // Mask 29 is 1+4+8+16, leaving bit 2 clear, so only flexibility is replaced.
      return copy$default(this, null, flexibility, false, null, null, 29, null);
   }

   public final JavaTypeAttributes withTypeParameter(TypeParameter typeParameter) {
      Checks.checkNotNullParameter(typeParameter, "typeParameter");
      Set<TypeParameter> v = this.visitedTypeParameters;
      // With no set yet, a one-element set is started; otherwise the parameter is added through
      // SetOperations.plus.
      Set it = v != null ? SetOperations.plus(v, typeParameter) : SetFactory.setOf(typeParameter);
      // Mask 23 is 1+2+4+16, leaving bit 8 clear, so only the visited set is replaced.
      return copy$default(this, null, null, false, it, null, 23, null);
   }

   // Copy where each bit of mask keeps the current value of the matching field.
   public static JavaTypeAttributes copy$default(JavaTypeAttributes attributes, TypeUsage howThisTypeIsUsed,
         TypeFlexibility flexibility, boolean forAnnotationParameter, Set visitedTypeParameters,
         SimpleType defaultType, int mask, Object marker) {
      // The argument for a kept field is ignored, which is why the with methods pass null or false
      // there.
      return attributes.create((mask & 1) != 0 ? attributes.howThisTypeIsUsed : howThisTypeIsUsed,
            (mask & 2) != 0 ? attributes.flexibility : flexibility,
            (mask & 4) != 0 ? attributes.forAnnotationParameter : forAnnotationParameter,
            (mask & 8) != 0 ? attributes.visitedTypeParameters : visitedTypeParameters,
            (mask & 0x10) != 0 ? attributes.defaultType : defaultType);
   }

   public final JavaTypeAttributes create(TypeUsage howThisTypeIsUsed,
         TypeFlexibility flexibility, boolean forAnnotationParameter,
         Set<? extends TypeParameter> visitedTypeParameters, SimpleType defaultType) {

      Checks.checkNotNullParameter(howThisTypeIsUsed, "howThisTypeIsUsed");
      Checks.checkNotNullParameter(flexibility, "flexibility");
      return new JavaTypeAttributes(howThisTypeIsUsed, flexibility, forAnnotationParameter,
            visitedTypeParameters, defaultType);
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof JavaTypeAttributes)) {
         return false;
      }
      JavaTypeAttributes that = (JavaTypeAttributes) obj;
      // Usage and flexibility are compared by identity; the set and default type are compared
      // through Checks.areEqual.
      if (this.howThisTypeIsUsed != that.howThisTypeIsUsed) {
         return false;
      }
      if (this.flexibility != that.flexibility) {
         return false;
      }
      if (this.forAnnotationParameter != that.forAnnotationParameter) {
         return false;
      }
      if (!Checks.areEqual(this.visitedTypeParameters, that.visitedTypeParameters)) {
         return false;
      }
      if (!Checks.areEqual(this.defaultType, that.defaultType)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // No null guard is needed here because the constructor rejects a null usage. Each later
      // field is folded in with the usual multiplier 31.
      int result = this.howThisTypeIsUsed.hashCode();

      result = result * 31 + this.flexibility.hashCode();
      int forAnnotationParameterHash = this.forAnnotationParameter ? 1 : 0;

      // The flag adds 1 when true and 0 when false.
      result = result * 31 + (forAnnotationParameterHash != 0 ? 1 : forAnnotationParameterHash);

      Set<TypeParameter> visited = this.visitedTypeParameters;
      result = result * 31 + (visited == null ? 0 : visited.hashCode());

      KotlinType type = this.defaultType;
      result = result * 31 + (type == null ? 0 : type.hashCode());

      return result;
   }

   @Override
   public String toString() {
      return "JavaTypeAttributes(howThisTypeIsUsed=" + this.howThisTypeIsUsed + ", flexibility="
            + this.flexibility + ", isForAnnotationParameter=" + this.forAnnotationParameter
            + ", visitedTypeParameters=" + this.visitedTypeParameters + ", defaultType="
            + this.defaultType + ')';
   }
}
