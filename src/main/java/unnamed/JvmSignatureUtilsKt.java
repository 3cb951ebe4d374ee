/*
 * Builds a JVM member signature by passing a class's internal name and a descriptor string to the
 * given SignatureBuilder, after Checks rejects any null argument.
 */
package unnamed;

public final class JvmSignatureUtilsKt {

   public static final String mapToJvmSignature(SignatureBuilder $this$mapToJvmSignature,
         ClassDescriptor classDescriptor, String jvmDescriptor) {

      Checks.checkNotNullParameter($this$mapToJvmSignature, "<this>");
      Checks.checkNotNullParameter(classDescriptor, "classDescriptor");
      Checks.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");

      return $this$mapToJvmSignature
            .signature(JvmNames.internalName(classDescriptor), jvmDescriptor);
   }
}
