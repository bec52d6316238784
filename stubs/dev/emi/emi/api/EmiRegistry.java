// Stand-in for EMI's EmiRegistry: what a plugin can register (only exclusion areas here).
package dev.emi.emi.api;

import net.minecraft.class_437;

public interface EmiRegistry {
    <T extends class_437> void addExclusionArea(Class<T> clazz, EmiExclusionArea<T> area);
}
