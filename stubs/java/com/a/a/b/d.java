// Stand-in for the input type of an unidentified form-validation library (shrunk com.a.a.b.d), which no registry serves.
package com.a.a.b;

/** An input whose value the rules check. */
public interface d {
    String value();
}
