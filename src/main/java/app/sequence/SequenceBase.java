/*
 * Abstract base for sequences that adds no members of its own.
 */
package app.sequence;

public abstract class SequenceBase extends r5.b_2 {
}
