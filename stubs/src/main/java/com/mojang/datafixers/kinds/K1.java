// Stand-in for DataFixerUpper's K1 kind marker: only what the fbt mod needs.
package com.mojang.datafixers.kinds;

public interface K1 {
}
