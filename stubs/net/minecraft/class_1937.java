// Stand-in for Minecraft 1.21.1 class_1937 (World / Level): block states and block entities by position, game rules, time and randomness.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1922 {
    /** isClient. */
    public final boolean field_9236;
    private final class_1928 gameRules = new class_1928();
    private final class_5819 random = class_5819.method_43047();
    private final Map<class_2338, class_2680> blockStates = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private long timeOfDay;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    protected class_1937() {
        this(false);
    }

    /** isClient. */
    public boolean method_8608() {
        return field_9236;
    }

    /** getGameRules. */
    public class_1928 method_8450() {
        return gameRules;
    }

    /** getTimeOfDay. */
    public long method_8532() {
        return timeOfDay;
    }

    /** setTimeOfDay: the server's /time set, and on a client the time the server sends it. */
    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    /** getRandom. */
    public class_5819 method_8409() {
        return random;
    }

    /** getBlockState: the state placed there; null where nothing was placed (there is no air block here). */
    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blockStates.get(pos);
    }

    /** getBlockEntity. */
    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** setBlockState: also makes the block entity of a block that has one, and drops one that no longer fits. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blockStates.put(pos, state);
        class_2586 existing = blockEntities.get(pos);
        if (existing != null && existing.method_11010().method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            existing = null;
        }
        if (existing == null && state.method_26204() instanceof class_2343 provider) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            if (blockEntity != null) {
                blockEntity.method_31662(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }
}
