// Stand-in for DataFixerUpper com.mojang.datafixers.kinds.Applicative, reduced to one n-ary combine step.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu> {
    /**
     * Combines the given parts into one App whose value is function applied to their values, in order.
     */
    <R> App<F, R> ap(Function<Object[], R> function, List<App<F, ?>> parts);
}
