// Stand-in for DataFixerUpper's App (a type F applied to A): only what the fbt mod needs.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
