// Stand-in for DataFixerUpper's Applicative: combines several Apps with one function.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1> {
    <R> App<F, R> ap(Function<Object[], R> function, List<App<F, ?>> args);
}
