/*
 * Registrar with no members, which getComponent returns for every Registrar request.
 */
package app.components;

import registry.Registrar;

public final class NoOpRegistrar implements Registrar {
}
