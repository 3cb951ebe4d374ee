package unnamed;

/**
 * Says whether a target string matches a pattern; the matching rules belong to implementations.
 */
public interface StringMatcher {
    boolean matches(String target, String pattern);
}
