package cc.fendevo.astraglossa.util;

import cc.fendevo.astraglossa.AstraGlossa;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7699;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jspecify.annotations.NonNull;

/**
 * Abstract class used for organization and easier registration of Minecraft-related objects
 */
public abstract class Register {

    /**
     * Helper for registering a {@link class_2248}
     * @param name Registry name of the block
     * @param function creates the block
     * @param properties properties of the block
     * @return the newly created block
     * @param <T> type, must be a {@link class_2248}
     */
    public static <T extends class_2248> T block(String name, Function<class_4970.class_2251, T> function, class_4970.class_2251 properties) {
        // The key is built under the mod's namespace through AstraGlossa.path. The factory only
        // receives properties, never the key.
        class_5321<class_2248> registeredKey = class_5321.method_29179(class_7924.field_41254, AstraGlossa.path(name));
        T block = function.apply(properties);
        class_2378.method_39197(class_7923.field_41175, registeredKey, block);
        return block;
    }

    /**
     * Helper for registering any item
     * @param name Registry name of the item
     * @param function creates the item
     * @param properties properties of the item
     * @return the newly created item
     * @param <T> type, must  be a {@link class_1792}
     */
    public static <T extends class_1792> T item(String name, Function<class_1792.class_1793, T> function, class_1792.class_1793 properties) {
        class_5321<class_1792> registeredKey = class_5321.method_29179(class_7924.field_41197, AstraGlossa.path(name));
        T item = function.apply(properties);
        class_2378.method_39197(class_7923.field_41178, registeredKey, item);
        return item;
    }

    /**
     * Helper for registering a block item
     * @param name Registry name of the item
     * @param function creates the block item
     * @param block block used for the item
     * @param properties properties of the item
     * @return the newly created block item
     * @param <I> block item type, must extend {@link class_1747}
     * @param <B> block type, must extend {@link class_2248}
     */
    public static <I extends class_1747, B extends class_2248> I blockItem(String name, BiFunction<B, class_1792.class_1793, I> function, B block, class_1792.class_1793 properties) {
        // The block is bound here, so item() sees a properties-only factory and registers under
        // the same namespace.
        return item(name, (properties2) -> function.apply(block, properties2), properties);
    }

    /**
     * Helper for registering any {@link class_2586} (Block Entity)
     * @param name registry name of the block entity
     * @param factory creates the block entity
     * @param block block to back the block entity
     * @return a new block entity type
     * @param <E> type, must extend {@link class_2586}
     * @param <B> block type, must extend {@link class_2248}
     */
    public static <E extends class_2586, B extends class_2248> class_2591<E> blockEntity(String name, FabricBlockEntityTypeBuilder.Factory<E> factory, B block) {
        // Unlike block and item, name goes to method_10226 without AstraGlossa.path, so the
        // caller's string alone decides the identifier.
        return class_2378.method_10226(class_7923.field_41181, name, FabricBlockEntityTypeBuilder.create(factory, block).build());
    }

    /**
     * Helper for registering any {@link class_2586} (Block Entity)
     * @param name registry name of the block entity
     * @param factory creates the block entity
     * @param block blocks to back the block entity
     * @return a new block entity type
     * @param <E> type, must extend {@link class_2586}
     * @param <B> block type, must extend {@link class_2248}
     */
    public static <E extends class_2586, B extends class_2248> class_2591<E> blockEntity(String name, FabricBlockEntityTypeBuilder.Factory<E> factory, List<B> block) {
        // The list must not be empty, because getFirst throws on an empty list. The first block is
        // passed both to create and again through addBlocks.
        return class_2378.method_10226(class_7923.field_41181, name, FabricBlockEntityTypeBuilder.create(factory, block.getFirst()).addBlocks(block.toArray(new class_2248[0])).build());
    }

    /**
     * Helper for registering any {@link class_3917} (Menu)
     * @param name registry name of the menu
     * @param factory creates the menu
     * @return a new menu type
     * @param <M> type, must extend {@link class_1703}
     */
    public static <M extends class_1703> class_3917<M> menu(String name, class_3917.class_3918<M> factory, class_7699 featureFlagSet) {
        // Name is used as given, without AstraGlossa.path.
        return class_2378.method_10226(class_7923.field_41187, name, new class_3917<>(factory, featureFlagSet));
    }

    /**
     * Helper for registering any {@link ExtendedScreenHandlerType} (Extended Menu)
     * @param name registry name of the menu
     * @param factory creates the menu
     * @param pcbf packet codec for the data sent from the server to the client when opening the menu
     * @return a new extended menu type
     * @param <M> type, must extend {@link class_1703}
     */
    public static <M extends class_1703, C> ExtendedScreenHandlerType<@NonNull M, C> extendedMenu(String name, ExtendedScreenHandlerType.ExtendedFactory<@NonNull M, C> factory, class_9139<? super class_9129, C> pcbf) {
        // Name is used as given. pcbf encodes the data sent when the menu opens, and the client
        // decodes it with the same codec.
        return class_2378.method_10226(class_7923.field_41187, name, new ExtendedScreenHandlerType<>(factory, pcbf));
    }

}
