// Stand-in for REI's EntryIngredient: the entries one slot cycles through, as an unchangeable list.
package me.shedaniel.rei.api.common.entry;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public interface EntryIngredient extends List<EntryStack<?>> {
    static EntryIngredient of(Collection<? extends EntryStack<?>> stacks) {
        List<EntryStack<?>> list = List.copyOf(stacks);
        class Of extends AbstractList<EntryStack<?>> implements EntryIngredient {
            public EntryStack<?> get(int index) {
                return list.get(index);
            }

            public int size() {
                return list.size();
            }
        }
        return new Of();
    }
}
