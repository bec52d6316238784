// Stand-in for Fabric API's FabricRegistryBuilder: builds a new simple registry and records its attributes.
package net.fabricmc.fabric.api.event.registry;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_5321;

public final class FabricRegistryBuilder<T, R extends class_2378<T>> {
    private final R registry;
    private final Set<RegistryAttribute> attributes = EnumSet.noneOf(RegistryAttribute.class);

    private FabricRegistryBuilder(R registry) {
        this.registry = registry;
    }

    public static <T> FabricRegistryBuilder<T, class_2370<T>> createSimple(class_5321<class_2378<T>> registryKey) {
        return new FabricRegistryBuilder<>(new class_2370<>(registryKey));
    }

    public FabricRegistryBuilder<T, R> attribute(RegistryAttribute attribute) {
        attributes.add(attribute);
        return this;
    }

    /**
     * Unlike Fabric API, this neither adds the registry to the root registry nor applies the
     * recorded attributes.
     */
    public R buildAndRegister() {
        return registry;
    }
}
