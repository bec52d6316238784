// Stand-in for Minecraft 1.21.1 class_9299 (TooltipAppender / TooltipProvider): a component that adds tooltip lines.
package net.minecraft;

import java.util.function.Consumer;

public interface class_9299 {
    /** appendTooltip. */
    void method_57409(class_1792.class_9635 context, Consumer<class_2561> tooltip, class_1836 type);
}
