/*
 * A shared visibility that is both protected and package-level. It normalizes to plain protected,
 * displays as protected with a marker comment, and orders itself against other visibilities in
 * compareTo.
 */
package unnamed;

public final class ProtectedAndPackageVisibility extends Visibility {

    public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility();

    public ProtectedAndPackageVisibility() {
        super("protected_and_package", true);
    }

    @Override
    public Integer compareTo(Visibility visibility) {
        Checks.checkNotNullParameter(visibility, "visibility");
        if (Checks.areEqual(this, visibility)) {
            return Integer.valueOf(0);
        }
        // Internal is not comparable with this visibility, so the result is null. Otherwise a
        // private visibility gives 1 and any other gives -1.
        if (visibility == Visibilities.Internal.INSTANCE) {
            return null;
        }
        return Visibilities.INSTANCE.isPrivate(visibility) ? Integer.valueOf(1) : Integer.valueOf(-1);
    }

    @Override
    public Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }

    @Override
    public String getDisplayName() {
        return "protected/*protected and package*/";
    }
}
