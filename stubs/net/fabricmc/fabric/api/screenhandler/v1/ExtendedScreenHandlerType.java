// Stand-in for Fabric API's ExtendedScreenHandlerType: a menu type whose menus are built with opening data.
package net.fabricmc.fabric.api.screenhandler.v1;

import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> packetCodec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> packetCodec) {
        // Menus of this type need the opening data, so the plain (id, inventory) factory refuses.
        super((syncId, inventory) -> {
            throw new UnsupportedOperationException("Use ExtendedScreenHandlerType.create(int, class_1661, D) instead");
        }, null);
        this.factory = Objects.requireNonNull(factory, "screen handler factory cannot be null");
        this.packetCodec = Objects.requireNonNull(packetCodec, "packet codec cannot be null");
    }

    public T create(int syncId, class_1661 inventory, D data) {
        return factory.create(syncId, inventory, data);
    }

    public class_9139<? super class_9129, D> getPacketCodec() {
        return packetCodec;
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
