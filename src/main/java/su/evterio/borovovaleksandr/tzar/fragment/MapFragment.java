/*
 * Fragment that receives a scanner, a device and a ride handler from the app component and shows
 * one text view naming the device.
 */
package su.evterio.borovovaleksandr.tzar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import su.evterio.borovovaleksandr.tzar.App;
import su.evterio.borovovaleksandr.tzar.R;
import su.evterio.borovovaleksandr.tzar.ble.BleDevice;
import su.evterio.borovovaleksandr.tzar.ble.BleScanner;
import su.evterio.borovovaleksandr.tzar.helper.RideHandler;

public class MapFragment extends Fragment {

    @Inject
    BleScanner bleScanner;

    @Inject
    BleDevice bleDevice;

    @Inject
    RideHandler rideHandler;

    /**
     * Injection happens on attach, which precedes onCreateView, so bleDevice is set when the text
     * is built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        App.getComponent().injectMapFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        // The result of getName fills the format argument of the device_name string resource.
        view.setText(getString(R.string.device_name, bleDevice.getName()));
        return view;
    }
}
