/*
 * Wraps one WindowState so it can serve as an item data component, a payload and a tooltip
 * provider. CODEC stores the state under "contents" through WindowType.DISPATCH_CODEC.
 * STREAM_CODEC sends it over the wire by reusing that codec. TYPE, built from ID, identifies the
 * payload.
 */
package cc.fendevo.astraglossa.content.file;

import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.state.WindowState;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9299;

import org.jspecify.annotations.NonNull;

public record NikiNasa(WindowState state) implements class_8710, class_9299 {

    public static Codec<NikiNasa> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            WindowType.DISPATCH_CODEC.fieldOf("contents")
                                    .forGetter(NikiNasa::state))
                    .apply(instance, NikiNasa::new)
    );
    public static final class_9139<class_9129, NikiNasa> STREAM_CODEC = class_9139.method_56434(
            class_9135.method_56368(WindowType.DISPATCH_CODEC.codec()), NikiNasa::state,
            NikiNasa::new);
    public static final class_2960 ID = AstraGlossa.path("paita_contents");
    public static final class_8710.class_9154<@NonNull NikiNasa> TYPE = new class_8710.class_9154<>(ID);

    @Override
    public class_8710.@NonNull class_9154<@NonNull NikiNasa> method_56479() {
        return TYPE;
    }

    @Override
    public void method_57409(class_1792.class_9635 context, Consumer<class_2561> textConsumer, class_1836 type) {
        // The base WindowState.tooltip() returns "", so windows that don't override it add no
        // line. A checklist adds its item count, and a text window adds its shortened text.
        if (!state.tooltip().isEmpty()) textConsumer.accept(class_2561.method_43470(state.tooltip()));
    }
}
