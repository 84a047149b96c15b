// Stand-in for Orbit MVI's (org.orbit-mvi:orbit-core) ContainerHost, which no registry here serves.
package org.orbitmvi.orbit

/** Something, usually a ViewModel, that owns a [Container] and runs intents on it. */
interface ContainerHost<STATE : Any, SIDE_EFFECT : Any> {
    val container: Container<STATE, SIDE_EFFECT>
}
