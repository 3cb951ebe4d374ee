/*
 * Resolves a value of type T from a ResolverKey. The nested Factory singleton, reachable as
 * FACTORY, exposes one shared default resolver built over an empty map.
 */
package unnamed;

import java.util.Collections;

public interface Resolver<T> {

   Factory FACTORY = Factory.INSTANCE;

   T resolve(ResolverKey requestData);

   final class Factory {

      public static final Factory INSTANCE = new Factory();
      public static final Resolver DEFAULT = new ResolverImpl<>(
            Collections.emptyMap());

      public final Resolver getDefault() {
         return DEFAULT;
      }
   }
}
