/*
 * Single-method contract that turns one input object into one result object.
 */
package app.resolve;

import P8.V_2;

import V8.B_2;

public interface ValueResolver {
    public V_2 create(B_2 input);
}
