/*
 * Shows a map and listens to both the GPS and network location providers, then measures how far
 * the device is from a target point stored in the shared repository under "aux.object".
 * initOthersProperties requests the map asynchronously and registers this activity for location
 * updates. onMapReady stores the map, and each fix goes through onLocationChanged into validaGps,
 * which computes the distance and redraws the markers through showOnMap. The outcome is passed
 * back by writing the updated PosicaoGPS, the checklist and a RESULT_OK or RESULT_CANCELED state
 * into getRepoObjects(). Location updates are removed in finish and in onDestroy.
 */
package com.fenrevio.mobile.activities.framework;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.impl.PosicaoGPS;

import java.sql.SQLException;

public class ActivityGPS extends BaseActivity implements LocationListener, OnMapReadyCallback {

    private LocationManager locationManager;
    private MapFragment mapFragment;
    /**
     * Null until onMapReady runs. While it is null, showOnMap draws nothing, so fixes that arrive
     * early still update the distance but not the markers.
     */
    private GoogleMap googleMap;

    private TouchTextView lblObservacao;

    public ActivityGPS() {
        super(R.layout.activity_gps);
    }

    @Override
    public void initViews() throws SQLException {
        lblObservacao = (TouchTextView) findViewById(R.id.lblObservacao);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initMenu() {

    }

    @Override
    public void initOthersProperties() {
        initMap();
        setGoHomeEnabled(false);
        initGPS();
    }

    private void initGPS() {
        // The result is set to cancelled first. Only a usable fix in onLocationChanged changes it
        // to RESULT_OK, so leaving before any fix reports cancellation.
        getRepoObjects().put("activity.state.result", RESULT_CANCELED);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // A minimum time and distance of zero deliver every fix. Both providers call the same
            // onLocationChanged, so whichever answers first dismisses the progress dialog.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            showProgressDialog(R.string.msg_carregando_coordenadas);
        } catch (SecurityException s){
            logError(s);
            showMsgDialog(R.string.erro_iniciar_gps);
        }
    }

    private void initMap(){
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        PosicaoGPS pos = (PosicaoGPS) getRepoObjects().get("aux.object");
        CheckList ch   = (CheckList) getRepoObjects().get("check.list");
        if (pos != null) {
            // A null location or a latitude of exactly 0 counts as no fix and is ignored. Without
            // a stored PosicaoGPS the whole update is skipped and the progress dialog stays open.
            if (location == null || location.getLatitude() == 0)
                return;
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double distance = validaGps(latitude, longitude, pos);
            pos.setLatitudeLocal(latitude);
            pos.setLongitudeLocal(longitude);
            pos.setDistanciaPontos(distance);
            lblObservacao.setText("Distancia: " + pos.getDistanciaPontos());
            getRepoObjects().put("posicao.gps", pos);
            getRepoObjects().put("check.list", ch);
            dismissProgressDialog();
            getRepoObjects().put("activity.state.result", RESULT_OK);
            // Closes by itself only when the position asks for it and the distance is strictly
            // below the limit. With a limit of 50 and a distance of 30 the screen finishes, but at
            // exactly 50 it stays open.
            if (pos.getCloseOnLocal() && pos.getDistanciaLimite() > pos.getDistanciaPontos()){
                finish();
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
        makeLongToast(R.string.msg_gps_desligado);
    }

    /**
     * Returns the straight-line distance in metres from the target coordinates in pos to the given
     * point. As a side effect it also redraws both points on the map.
     */
    public double validaGps(double latitude, double longitude, PosicaoGPS pos) {
        Location crntLocation = new Location("local");
        crntLocation.setLongitude(pos.getLongitudeParam());
        crntLocation.setLatitude(pos.getLatitudeParam());
        Location locAtual = new Location("localizacaoAtual");
        locAtual.setLongitude(longitude);
        locAtual.setLatitude(latitude);
        double distance = crntLocation.distanceTo(locAtual);
        showOnMap(locAtual);
        return distance;
    }

    private void showOnMap(Location locAtual){
        if (googleMap != null) {
            // Clearing first leaves only the target and current markers on the map. Without it,
            // every fix would add another pair of markers.
            googleMap.clear();
            PosicaoGPS vo = (PosicaoGPS) getRepoObjects().get("aux.object");
            LatLng alvo = new LatLng(vo.getLatitudeParam(), vo.getLongitudeParam());
            googleMap.addMarker(new MarkerOptions().position(alvo).title("Alvo"));
            LatLng atual = new LatLng(locAtual.getLatitude(), locAtual.getLongitude());
            googleMap.addMarker(new MarkerOptions().position(atual).title("Atual"));
            CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(atual)      // Sets the center of the map to the current position
                .zoom(17)                   // Sets the zoom
                .bearing(90)                // Sets the orientation of the camera to east
                .tilt(30)                   // Sets the tilt of the camera to 30 degrees
                .build();                   // Creates a CameraPosition from the builder
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    public void finish() {
        // Stops updates from both providers before closing, so no later fix runs onLocationChanged
        // again.
        locationManager.removeUpdates(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // locationManager is only assigned once initGPS has run, hence the null check.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }
}
