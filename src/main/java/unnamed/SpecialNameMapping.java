/*
 * Holds a fixed table linking special property names on enums, collections, maps and char
 * sequences to the JVM members that back them. The static block derives three lookup views from
 * this table once, during class initialization. The first, nameAliases, maps each JVM name to the
 * property short names that use it. The other two are the set of qualified property names and the
 * set of their short names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SpecialNameMapping {

    /**
     * INSTANCE is created before the maps, but the implicit constructor reads none of them.
     */
    public static final SpecialNameMapping INSTANCE = new SpecialNameMapping();
    // Maps special property names to the names of the JVM members that back them
    public static final Map<QualifiedName, SimpleName> specialNameMap = Maps.mapOf(
        Pairs.of(QualifiedNames.childOfUnsafe(BuiltinNames.FQ_NAMES.enumType, "name"), SimpleName.identifier("name")),
        Pairs.of(QualifiedNames.childOfUnsafe(BuiltinNames.FQ_NAMES.enumType, "ordinal"), SimpleName.identifier("ordinal")),
        Pairs.of(QualifiedNames.child(BuiltinNames.FQ_NAMES.collection, "size"), SimpleName.identifier("size")),
        Pairs.of(QualifiedNames.child(BuiltinNames.FQ_NAMES.map, "size"), SimpleName.identifier("size")),
        Pairs.of(QualifiedNames.childOfUnsafe(BuiltinNames.FQ_NAMES.charSequence, "length"), SimpleName.identifier("length")),
        Pairs.of(QualifiedNames.child(BuiltinNames.FQ_NAMES.map, "keys"), SimpleName.identifier("keySet")),
        Pairs.of(QualifiedNames.child(BuiltinNames.FQ_NAMES.map, "values"), SimpleName.identifier("values")),
        Pairs.of(QualifiedNames.child(BuiltinNames.FQ_NAMES.map, "entries"), SimpleName.identifier("entrySet"))
    );
    /**
     * Keyed by JVM name: for example, keySet maps to [keys], and size maps to [size, size] because
     * both the collection and map sizes share it.
     */
    public static final Map<SimpleName, List<SimpleName>> nameAliases;
    public static final Set<QualifiedName> specialFqNames;
    public static final Set<SimpleName> specialSimpleNames;

    static {
        List pairs = new ArrayList(Iterables.sizeOrDefault(specialNameMap.entrySet(), 10));
        for (Map.Entry entry: specialNameMap.entrySet()) {
            // Reduces each entry to a pair of property short name and JVM name; the map entries
            // property gives (entries, entrySet).
            pairs.add(new Pair(((QualifiedName) entry.getKey()).shortName(), (SimpleName) entry.getValue()));
        }

        // Group the special property names by the JVM name they map to
        Map groupedPairs = new LinkedHashMap();
        for (Pair pair: (List<Pair>) pairs) {
            List list = (List) groupedPairs.get((SimpleName) pair.second());
            // The first time a JVM name is seen, its list is started; short names are then
            // appended in iteration order without dropping repeats.
            if (list == null) {
                list = new ArrayList();
                groupedPairs.put((SimpleName) pair.second(), (List) list);
            }

            list.add((SimpleName) pair.first());
        }


        Map destination = new LinkedHashMap(MapSizing.capacityFor(groupedPairs.size()));
        for (Object obj1 : groupedPairs.entrySet()) {
            Map.Entry entry1 = (Map.Entry) obj1;
            destination.put(entry1.getKey(), CollectionUtils.toList((Iterable) entry1.getValue()));
        }
        nameAliases = destination;
        // This call works here because specialNameMap is assigned before the static block runs.
        specialFqNames = INSTANCE.getSpecialNameMap().keySet();
        List specialNames = new ArrayList(Iterables.sizeOrDefault(specialFqNames, 10));
        for (QualifiedName fqName : specialFqNames) {
            specialNames.add(fqName.shortName());
        }
        // As a set, the two size short names collapse into one.
        specialSimpleNames = CollectionUtils.toSet(specialNames);
    }

    public final Map<QualifiedName, SimpleName> getSpecialNameMap() {
        return specialNameMap;
    }

    public final List<SimpleName> getNameAliases(SimpleName name1) {
        NullChecks.checkParameter(name1, "name1");
        List<SimpleName> list = nameAliases.get(name1);
        // Unmapped names, including property names such as keys, give an empty list rather than
        // null.
        return list == null ? Lists.empty() : list;
    }

    public final Set<QualifiedName> getSpecialFqNames() {
        return specialFqNames;
    }

    public final Set<SimpleName> getSpecialSimpleNames() {
        return specialSimpleNames;
    }
}
