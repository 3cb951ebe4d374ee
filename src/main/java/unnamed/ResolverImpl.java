package unnamed;

import java.util.Map;

/** Resolves a key by looking it up in a map. */
public class ResolverImpl<T> implements Resolver<T> {
    private final Map<ResolverKey, T> values;

    public ResolverImpl(Map<ResolverKey, T> values) {
        this.values = values;
    }

    @Override
    public T resolve(ResolverKey key) {
        return values.get(key);
    }
}
