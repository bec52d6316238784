// Stand-in for Minecraft 1.21.1 class_4080 (SinglePreparationResourceReloader / SimplePreparableReloadListener): prepares one value, then applies it.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public abstract class class_4080<T> implements class_3302 {
    @Override
    public final CompletableFuture<Void> method_25931(class_3302.class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler,
                                                      class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor) {
        return CompletableFuture.supplyAsync(() -> method_18789(manager, prepareProfiler), prepareExecutor)
                .thenCompose(synchronizer::method_18352)
                .thenAcceptAsync(prepared -> method_18788(prepared, manager, applyProfiler), applyExecutor);
    }

    /** prepare. */
    protected abstract T method_18789(class_3300 manager, class_3695 profiler);

    /** apply. */
    protected abstract void method_18788(T prepared, class_3300 manager, class_3695 profiler);
}
