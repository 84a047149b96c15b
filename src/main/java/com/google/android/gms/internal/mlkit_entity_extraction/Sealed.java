/*
 * Declares a class extending ChainableFuture and marked with TrustedMarker, adding no members.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

class Sealed extends ChainableFuture implements TrustedMarker
{
}
