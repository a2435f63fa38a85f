// Stand-in for the shrunk Google Play services result type (not the real library).
package com.google.android.gms.common.api;

/**
 * Resultado de una operacion del servicio
 */
public interface p
{
}
