/*
 * Holds the list of open windows as one value. CODEC saves it under "windows", writing each
 * element through WindowType.DISPATCH_CODEC. STREAM_CODEC reuses CODEC for network transfer.
 */
package cc.fendevo.astraglossa.content.state;

import cc.fendevo.astraglossa.content.WindowType;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class WindowManagerState {

    public static final Codec<WindowManagerState> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            WindowType.DISPATCH_CODEC.codec()
                                    .listOf().fieldOf("windows").forGetter(WindowManagerState::windows)
                    )
                    .apply(instance, WindowManagerState::new)
    );
    public static final class_9139<ByteBuf, WindowManagerState> STREAM_CODEC = class_9135
            .method_56368(CODEC);

    public List<WindowState> windows;

    public WindowManagerState() {
        // Starts from a mutable ArrayList so windows can be added.
        this(new ArrayList<>());
    }
    public WindowManagerState(List<WindowState> windows) {
        // Keeps the given list itself, so the caller's list and this state share changes.
        this.windows = windows;
    }

    public List<WindowState> windows() {
        return windows;
    }
}
