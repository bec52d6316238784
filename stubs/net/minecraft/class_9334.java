// Stand-in for Minecraft 1.21.1 class_9334 (DataComponentTypes / DataComponents): the built-in component types used here.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_9334 {
    /** CUSTOM_NAME; this stand-in's codec keeps only the plain text. */
    public static final class_9331<class_2561> field_49631 = class_2378.method_10226(class_7923.field_49658, "custom_name",
            class_9331.<class_2561>method_57873().method_57881(Codec.STRING.xmap(class_2561::method_43470, class_2561::getString)).method_57880());
    /** DYED_COLOR. */
    public static final class_9331<class_9282> field_49644 = class_2378.method_10226(class_7923.field_49658, "dyed_color",
            class_9331.<class_9282>method_57873().method_57881(class_9282.CODEC).method_57880());
}
