// Stand-in for Minecraft 1.21.1 class_1928 (GameRules): the rule values of a world, by rule key.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_1928 {
    private static final Map<class_4313<?>, class_4314<?>> RULE_TYPES = new LinkedHashMap<>();

    private final Map<class_4313<?>, class_4315<?>> rules = new HashMap<>();

    public class_1928() {
    }

    /** register: a new rule key; the name must be unused. */
    public static <T extends class_4315<T>> class_4313<T> method_8359(String name, class_5198 category, class_4314<T> type) {
        class_4313<T> key = new class_4313<>(name, category);
        synchronized (RULE_TYPES) {
            for (class_4313<?> existing : RULE_TYPES.keySet()) {
                if (existing.method_20771().equals(name)) throw new IllegalStateException("Duplicate game rule registration for " + name);
            }
            RULE_TYPES.put(key, type);
        }
        return key;
    }

    /** get: this world's rule for the key, made with its default value on first use. */
    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) {
        return (T) rules.computeIfAbsent(key, k -> {
            class_4314<?> type;
            synchronized (RULE_TYPES) {
                type = RULE_TYPES.get(k);
            }
            if (type == null) throw new IllegalArgumentException("Unknown game rule " + k);
            return type.createRule();
        });
    }

    /** getInt. */
    public int method_8356(class_4313<class_4312> key) {
        return method_20746(key).method_20763();
    }

    /** Sets the rule with this name from text, as /gamerule name value does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void set(String name, String value, @Nullable MinecraftServer server) {
        class_4313<?> key;
        synchronized (RULE_TYPES) {
            key = RULE_TYPES.keySet().stream().filter(k -> k.method_20771().equals(name)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown game rule " + name));
        }
        ((class_4315<?>) method_20746((class_4313) key)).setFromText(value, server);
    }

    /** Key: a rule's name and category. */
    public static final class class_4313<T extends class_4315<T>> {
        private final String name;
        private final class_5198 category;

        class_4313(String name, class_5198 category) {
            this.name = name;
            this.category = category;
        }

        /** getName. */
        public String method_20771() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Type: how to make a rule with its default value. */
    public static class class_4314<T extends class_4315<T>> {
        private final Supplier<T> factory;

        public class_4314(Supplier<T> factory) {
            this.factory = factory;
        }

        T createRule() {
            return factory.get();
        }
    }

    /** Rule: one rule's value. */
    public abstract static class class_4315<T extends class_4315<T>> {
        /** The value written as /gamerule takes it. */
        abstract void setFromText(String value, @Nullable MinecraftServer server);
    }

    /** IntRule. */
    public static class class_4312 extends class_4315<class_4312> {
        private int value;

        public class_4312(int value) {
            this.value = value;
        }

        /** get. */
        public int method_20763() {
            return value;
        }

        /** set; the server is only told in the real game. */
        public void method_20758(int value, @Nullable MinecraftServer server) {
            this.value = value;
        }

        @Override
        void setFromText(String text, @Nullable MinecraftServer server) {
            method_20758(Integer.parseInt(text.trim()), server);
        }

        @Override
        public String toString() {
            return Integer.toString(value);
        }
    }

    /** Category. */
    public enum class_5198 {
        /** CHAT. */
        field_24099
    }
}
