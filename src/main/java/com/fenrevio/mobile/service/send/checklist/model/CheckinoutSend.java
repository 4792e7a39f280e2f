/*
 * Records one check-in and check-out visit as a mutable bean: ids for the visit, its type and its
 * place, check-in and check-out times, visit duration, coordinates, distance from the place, a
 * photo string and the user id. Every field is boxed, so any value not yet known stays null rather
 * than zero. No setter validates or derives anything.
 */
package com.fenrevio.mobile.service.send.checklist.model;

public class CheckinoutSend {

    private Long identificador;
    private Long dataCheckin;
    private Long dataChekout;
    /**
     * Duration is a Double kept apart from the two timestamps; nothing here computes it from them,
     * so it can disagree with dataCheckin and dataChekout if set inconsistently.
     */
    private Double tempoVisita;
    private Long idTipoCheckInVisita;
    private Long idLocalCheckinout;
    /**
     * Longitude is declared before latitude; both setters take plain Doubles with no range check,
     * so values outside -180..180 or -90..90 are stored as given.
     */
    private Double longitude;
    private Double latitude;
    private Double distanciaLocal;
    private String foto;
    private Long idUsuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getDataCheckin() {
        return dataCheckin;
    }

    public void setDataCheckin(Long dataCheckin) {
        this.dataCheckin = dataCheckin;
    }

    public Long getDataChekout() {
        return dataChekout;
    }

    public void setDataChekout(Long dataChekout) {
        this.dataChekout = dataChekout;
    }

    public Double getTempoVisita() {
        return tempoVisita;
    }

    public void setTempoVisita(Double tempoVisita) {
        this.tempoVisita = tempoVisita;
    }

    public Long getIdTipoCheckInVisita() {
        return idTipoCheckInVisita;
    }

    public void setIdTipoCheckInVisita(Long idTipoCheckInVisita) {
        this.idTipoCheckInVisita = idTipoCheckInVisita;
    }

    public Long getIdLocalCheckinout() {
        return idLocalCheckinout;
    }

    public void setIdLocalCheckinout(Long idLocalCheckinout) {
        this.idLocalCheckinout = idLocalCheckinout;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getDistanciaLocal() {
        return distanciaLocal;
    }

    public void setDistanciaLocal(Double distanciaLocal) {
        this.distanciaLocal = distanciaLocal;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public Long getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Long idUsuario) {
        this.idUsuario = idUsuario;
    }
}
