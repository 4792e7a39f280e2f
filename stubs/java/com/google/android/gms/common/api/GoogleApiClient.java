/*
 * Stand-in for Google Play services' API client (play-services-base), which needs the Google Play
 * services app, a host program that cannot run here. Only the type PedidoActivity declares.
 */
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
