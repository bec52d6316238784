// Stand-in for Minecraft 1.21.1 class_55 (LootPool): entries rolled once (one entry picked) when all its conditions pass.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_55 {
    private final List<class_79> entries;
    private final List<class_5341> conditions;

    private class_55(List<class_79> entries, List<class_5341> conditions) {
        this.entries = List.copyOf(entries);
        this.conditions = List.copyOf(conditions);
    }

    /** addGeneratedLoot: nothing unless every condition passes, then one entry (all weigh the same) gives its loot. */
    public void roll(class_5819 random, Consumer<class_1799> out) {
        for (class_5341 condition : conditions) {
            if (!condition.test(random)) return;
        }
        if (!entries.isEmpty()) entries.get(random.method_43048(entries.size())).generate(out);
    }

    @Override
    public String toString() {
        return "LootPool{entries=" + entries + ", conditions=" + conditions + "}";
    }

    /** Builder: keeps the entries and conditions it is given. */
    public static class class_56 {
        private final List<class_79> entries = new ArrayList<>();
        private final List<class_5341> conditions = new ArrayList<>();

        public class_56() {
        }

        /** with: adds an entry. */
        public class_56 method_351(class_79.class_80<?> entry) {
            entries.add(entry.method_419());
            return this;
        }

        /** conditionally: adds a condition. */
        public class_56 method_356(class_5341.class_210 condition) {
            conditions.add(condition.method_840());
            return this;
        }

        /** build. */
        public class_55 method_355() {
            return new class_55(entries, conditions);
        }
    }
}
