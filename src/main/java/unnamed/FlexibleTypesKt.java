/*
 * Decides whether a type counts as flexible. isFlexible only delegates to hasDifferentBounds,
 * which unwraps the type and looks only at FlexibleType results.
 */
package unnamed;

public final class FlexibleTypesKt {
   public static final boolean isFlexible(KotlinType type) {
      return hasDifferentBounds(type);
   }

   // True when the two bounds of a flexible type disagree on nullability.
   public static final boolean hasDifferentBounds(KotlinType type) {
      UnwrappedType unwrapped = type.unwrap();
      FlexibleType flexibleType;
      if (unwrapped instanceof FlexibleType) {
         flexibleType = (FlexibleType) unwrapped;
      } else {
         flexibleType = null;
      }

      boolean result;
      // A type that does not unwrap to a FlexibleType is never flexible.
      if (flexibleType == null) {
         result = false;
      } else {
         // A non-null lower bound with a nullable upper bound gives true; bounds that are both
         // nullable or both non-null give false.
         result = flexibleType.getLowerBound().isMarkedNullable() != flexibleType.getUpperBound().isMarkedNullable() ? true : false;
      }

      return result;
   }
}
