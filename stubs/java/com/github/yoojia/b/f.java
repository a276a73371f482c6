// Stand-in for the key listener (shrunk com.github.yoojia.b.f) of an unidentified yoojia keyboard library, which no registry serves.
// Its methods are unknown and no caller uses any, so it declares none.
package com.github.yoojia.b;

public interface f {
}
