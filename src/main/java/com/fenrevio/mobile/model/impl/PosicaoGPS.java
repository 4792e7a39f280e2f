/*
 * Serializable holder of two coordinate pairs, a point-to-point distance, a distance limit and a
 * flag. It only stores values: whatever fills it must compute the distance and decide the flag,
 * since nothing here derives one field from another.
 */
package com.fenrevio.mobile.model.impl;

import java.io.Serializable;

public class PosicaoGPS implements Serializable{

    /**
     * Primitive doubles default to 0.0, so a fresh object reads as zero coordinates and zero
     * distances rather than null.
     */
    private double latitudeParam;
    private double longitudeParam;
    private double latitudeLocal;
    private double longitudeLocal;
    private double distanciaPontos;
    private double distanciaLimite;
    /**
     * Changed only through its setter. Nothing here compares distanciaPontos with distanciaLimite
     * to derive it.
     */
    private boolean closeOnLocal = false;

    public double getLatitudeParam() {
        return latitudeParam;
    }

    public void setLatitudeParam(double latitudeParam) {
        this.latitudeParam = latitudeParam;
    }

    public double getLongitudeParam() {
        return longitudeParam;
    }

    public void setLongitudeParam(double longitudeParam) {
        this.longitudeParam = longitudeParam;
    }

    public double getLatitudeLocal() {
        return latitudeLocal;
    }

    public void setLatitudeLocal(double latitudeLocal) {
        this.latitudeLocal = latitudeLocal;
    }

    public double getLongitudeLocal() {
        return longitudeLocal;
    }

    public void setLongitudeLocal(double longitudeLocal) {
        this.longitudeLocal = longitudeLocal;
    }

    public double getDistanciaPontos() {
        return distanciaPontos;
    }

    /**
     * Stored as given, with no unit conversion, sign check or recalculation from the coordinate
     * fields.
     */
    public void setDistanciaPontos(double distanciaPontos) {
        this.distanciaPontos = distanciaPontos;
    }

    public double getDistanciaLimite() {
        return distanciaLimite;
    }

    public void setDistanciaLimite(double distanciaLimite) {
        this.distanciaLimite = distanciaLimite;
    }

    public boolean getCloseOnLocal() {
        return closeOnLocal;
    }

    public void setCloseOnLocal(boolean closeOnLocal) {
        this.closeOnLocal = closeOnLocal;
    }
}
