// Stand-in for Minecraft 1.21.1 class_4970 (AbstractBlock / BlockBehaviour): a block's settings and overridable behaviour.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    /** settings. */
    protected final class_4970.class_2251 field_23155;

    public class_4970(class_4970.class_2251 settings) {
        this.field_23155 = settings;
    }

    /** createSettingsCodec: the block's settings, written as an empty "properties" map. */
    protected static <B extends class_4970> RecordCodecBuilder<B, class_4970.class_2251> method_54096() {
        return class_2251.CODEC.fieldOf("properties").forGetter(block -> block.field_23155);
    }

    /** getCodec. */
    protected abstract MapCodec<? extends class_2248> method_53969();

    /** getRenderType. */
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /** getOutlineShape: a full cube unless overridden. */
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    /** getCollisionShape: the outline shape unless overridden. */
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9530(state, world, pos, context);
    }

    /** rotate: unchanged unless overridden. */
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    /** mirror: unchanged unless overridden. */
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state;
    }

    /** onUse: passes unless overridden. */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** Settings (BlockBehaviour.Properties); each setter returns the same settings. */
    public static class class_2251 {
        static final Codec<class_2251> CODEC = new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_2251 input) {
                return DataResult.success(ops.createMap(Map.of()));
            }

            @Override
            public <T> DataResult<class_2251> parse(DynamicOps<T> ops, T input) {
                return DataResult.success(class_2251.method_9637());
            }
        };

        private float hardness;
        private float resistance;
        private class_3620 mapColor;
        private class_1767 dyeColor;
        private class_2498 soundGroup = class_2498.field_11544;
        private ToIntFunction<class_2680> luminance = state -> 0;
        private boolean opaque = true;
        private boolean toolRequired;

        private class_2251() {
        }

        /** create. */
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** hardness. */
        public class_2251 method_36557(float hardness) {
            this.hardness = hardness;
            return this;
        }

        /** strength: hardness and blast resistance at once. */
        public class_2251 method_9632(float strength) {
            this.hardness = strength;
            this.resistance = strength;
            return this;
        }

        /** mapColor(DyeColor). */
        public class_2251 method_51517(class_1767 color) {
            this.dyeColor = color;
            this.mapColor = null;
            return this;
        }

        /** mapColor(MapColor). */
        public class_2251 method_31710(class_3620 color) {
            this.mapColor = color;
            this.dyeColor = null;
            return this;
        }

        /** sounds. */
        public class_2251 method_9626(class_2498 soundGroup) {
            this.soundGroup = soundGroup;
            return this;
        }

        /** luminance: light level by state. */
        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        /** nonOpaque. */
        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }

        /** requiresTool. */
        public class_2251 method_29292() {
            this.toolRequired = true;
            return this;
        }
    }

    /** AbstractBlockState (BlockStateBase): a block with its property values. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        /** asBlockState. */
        protected abstract class_2680 method_26233();

        /** getBlock. */
        public class_2248 method_26204() {
            return field_24739;
        }

        /** rotate: asks the block. */
        public class_2680 method_26186(class_2470 rotation) {
            return method_26204().method_9598(method_26233(), rotation);
        }

        /** getOutlineShape(world, pos): asks the block, with an empty shape context. */
        public class_265 method_26218(class_1922 world, class_2338 pos) {
            return method_26204().method_9530(method_26233(), world, pos, new class_3726() { });
        }

        /** getCollisionShape(world, pos): asks the block, with an empty shape context. */
        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return method_26204().method_9549(method_26233(), world, pos, new class_3726() { });
        }

        /** onUse: asks the block, at the hit's position. */
        public class_1269 method_55780(class_1937 world, class_1657 player, class_3965 hit) {
            return method_26204().method_55766(method_26233(), world, hit.method_17777(), player, hit);
        }
    }
}
