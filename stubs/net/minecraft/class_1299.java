// Stand-in for Minecraft 1.21.1 class_1299 (EntityType): a kind of entity with its size and eye height.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /** PLAYER. */
    public static final class_1299<class_1657> field_6097 = class_2378.method_10226(class_7923.field_41177, "player", new class_1299<>(0.6F, 1.8F, 1.62F));

    private final float width;
    private final float height;
    private final float eyeHeight;

    public class_1299(float width, float height, float eyeHeight) {
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    /** getTranslationKey: "entity.namespace.path" from the entity type registry. */
    public String method_5882() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? "entity.unregistered" : id.method_42093("entity");
    }

    /** getName. */
    public class_2561 method_5897() {
        return class_2561.method_43471(method_5882());
    }

    float eyeHeight() {
        return eyeHeight;
    }

    @Override
    public String toString() {
        return method_5882();
    }
}
