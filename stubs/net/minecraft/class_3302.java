// Stand-in for Minecraft 1.21.1 class_3302 (ResourceReloader / PreparableReloadListener): reloads from resources in a prepare step and an apply step.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface class_3302 {
    /** reload: prepare on prepareExecutor, wait for the synchronizer, then apply on applyExecutor. */
    CompletableFuture<Void> method_25931(class_3302.class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler,
                                         class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor);

    /** Synchronizer: the point where all reloaders have prepared. */
    interface class_4045 {
        /** whenPrepared. */
        <T> CompletableFuture<T> method_18352(T prepared);
    }
}
