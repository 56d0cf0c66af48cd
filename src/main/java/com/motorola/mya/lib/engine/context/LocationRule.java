/*
 * Builds a context rule from a string made of the AT_POI type and a location id.
 */
package com.motorola.mya.lib.engine.context;

import app.valvitia.SharedHelpers;

public class LocationRule extends ContextRule {

    public LocationRule(String locationId) {
        super(SharedHelpers.buildString(CurrentState.AT_POI, locationId));
    }
}
