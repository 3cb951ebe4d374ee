/*
 * Wraps a reflected primitive Class with no annotations and maps it to a primitive kind by its
 * class name.
 */
package unnamed;

import java.util.Collection;

public final class ReflectPrimitiveType extends ReflectTypeBase implements PrimitiveTypeNode {
    public final Class<?> javaClass;
    public final Collection<AnnotationNode> annotations;
    public boolean initialized;

    public ReflectPrimitiveType(Class<?> reflectType) {
        RuntimeChecks.checkParameterNotNull(reflectType, "reflectType");
        this.javaClass = reflectType;
        // Every instance shares an empty annotation collection.
        this.annotations = CollectionUtil.emptyList();
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public Class<?> getReflectType() {
        return this.javaClass;
    }

    @Override
    public Collection<AnnotationNode> getAnnotations() {
        return this.annotations;
    }

    @Override
    public PrimitiveKind getPrimitiveKind() {
        // void has no primitive kind
        return RuntimeChecks.areEqual(getReflectType(), Void.TYPE) ? null : JvmPrimitiveKind.forName(getReflectType().getName()).toPrimitiveKind();
    }
}
