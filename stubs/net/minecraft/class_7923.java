// Stand-in for Minecraft 1.21.1 class_7923 (Registries / BuiltInRegistries): the built-in registries, empty at start.
package net.minecraft;

public class class_7923 {
    /** REGISTRIES: the root registry, holding every registry under its key's id. */
    public static final class_2378<class_2378<?>> field_41167 = new class_2370<>(class_5321.method_29180(class_2960.method_60655("minecraft", "root")));

    /**
     * Only these six registries exist here, while the game's Registries also holds sounds, fluids,
     * effects and more.
     */
    public static final class_2378<class_2248> field_41175 = create(class_7924.field_41254);
    public static final class_2378<class_1792> field_41178 = create(class_7924.field_41197);
    public static final class_2378<class_1299<?>> field_41177 = create(key("entity_type"));
    public static final class_2378<class_2591<?>> field_41181 = create(key("block_entity_type"));
    public static final class_2378<class_3917<?>> field_41187 = create(key("menu"));
    public static final class_2378<class_9331<?>> field_49658 = create(key("data_component_type"));

    private static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.method_29180(class_2960.method_60655("minecraft", path));
    }

    private static <T> class_2378<T> create(class_5321<class_2378<T>> key) {
        return class_2378.method_10230(field_41167, key.method_29177(), new class_2370<>(key));
    }
}
