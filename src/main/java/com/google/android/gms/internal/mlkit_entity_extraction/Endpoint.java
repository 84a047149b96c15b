/*
 * Declares a Channel that can open named sub-channels with options and report a failure.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

interface Endpoint extends Channel {
    Channel open(String name, Options options, boolean usePlainText);

    Exception failure();
}
