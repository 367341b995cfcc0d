/*
 * Set walked by forEach, whose function says whether to keep each element. Elements added, even
 * during forEach, wait in a second set until the next forEach.
 */
package binary404.fx_lib.util;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

public class AlternatingSet<T> {

    private final Set<T> elements = new LinkedHashSet<>();
    private final Set<T> added = new LinkedHashSet<>();

    public void add(T element) {
        added.add(element);
    }

    public void clear() {
        elements.clear();
        added.clear();
    }

    public void forEach(Predicate<T> keep) {
        elements.addAll(added);
        added.clear();
        elements.removeIf(element -> !keep.test(element));
    }
}
