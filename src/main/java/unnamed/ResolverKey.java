/*
 * Has no equals or hashCode, so a map lookup by it matches only the same instance.
 */
package unnamed;

public class ResolverKey {
}
