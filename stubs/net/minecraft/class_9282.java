// Stand-in for Minecraft 1.21.1 class_9282 (DyedColorComponent / DyedItemColor): an item's dye colour.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** comp_2384 is the rgb colour. */
public record class_9282(int comp_2384, boolean showInTooltip) {
    static final Codec<class_9282> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("rgb").forGetter(class_9282::comp_2384),
            Codec.BOOL.optionalFieldOf("show_in_tooltip", true).forGetter(class_9282::showInTooltip)
    ).apply(instance, class_9282::new));
}
