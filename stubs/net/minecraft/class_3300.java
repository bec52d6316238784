// Stand-in for Minecraft 1.21.1 class_3300 (ResourceManager): finds resources by path.
package net.minecraft;

import java.util.Map;
import java.util.function.Predicate;

public interface class_3300 {
    /** findResources: the resources under startingPath whose id passes the filter. */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);
}
