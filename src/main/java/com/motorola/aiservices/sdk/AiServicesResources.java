/*
 * Holds the integer resource IDs for two string resources inside a string holder that cannot be
 * instantiated.
 */
package com.motorola.aiservices.sdk;

public final class AiServicesResources {
    private AiServicesResources() {
    }

    public static final class string {
        public static int transcription_service_stopped = 2131952565;
        public static int unknown_error = 2131952574;

        private string() {
        }
    }
}
