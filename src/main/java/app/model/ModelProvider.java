/*
 * Contract for looking up values, an Adapter or a Spec by ModelKey, plus the sets of keys
 * available for each.
 */
package app.model;

import java.util.Collection;
import java.util.Set;

import keys.ModelKey;

import telranex.Adapter;
import telranex.Spec;

public interface ModelProvider {
    Set getKeys();

    Collection getValues(ModelKey key);

    Adapter resolveAdapter(ModelKey key);

    Spec resolveSpec(ModelKey key);

    Set getAdapterKeys();

    Set getSpecKeys();
}
