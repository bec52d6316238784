package cc.fendevo.astraglossa.content;

import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.client.screens.windows.Window;
import cc.fendevo.astraglossa.content.state.WindowState;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;

/**
 * Pairs a window state codec with a factory that builds the matching window from a manager and a
 * state.
 */
public record WindowType<S extends WindowState, W extends Window<S>>(MapCodec<S> codec, BiFunction<WindowManager, S, W> factory) {
    /**
     * Types are serialized by their identifier in the mod registry.
     */
    public static final Codec<WindowType<?, ?>> CODEC = (Codec) AstraGlossa.REGISTRY.method_39673();

    /**
     * Reads the state's type first, then decodes the rest of the map with that type's own state
     * codec.
     */
    public static final MapCodec<WindowState> DISPATCH_CODEC = CODEC
        .dispatchMap(WindowState::type, WindowType::codec);
}
