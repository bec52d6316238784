// Stand-in for EMI's EmiExclusionArea: reports the screen regions EMI must not draw over.
package dev.emi.emi.api;

import java.util.function.Consumer;

import dev.emi.emi.api.widget.Bounds;

import net.minecraft.class_437;

@FunctionalInterface
public interface EmiExclusionArea<T extends class_437> {
    void addExclusionArea(T screen, Consumer<Bounds> consumer);
}
