/*
 * Activity that injects its Ble field from the app component and, on first creation only, shows a
 * MapFragment filling the content area.
 */
package su.evterio.borovovaleksandr.tzar.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import su.evterio.borovovaleksandr.tzar.App;
import su.evterio.borovovaleksandr.tzar.ble.Ble;
import su.evterio.borovovaleksandr.tzar.fragment.MapFragment;

public class MainActivity extends AppCompatActivity {

    @Inject
    Ble ble;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getComponent().injectMainActivity(this);
        // After recreation the restored MapFragment stays; replacing it again would swap it for a
        // fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MapFragment())
                    .commit();
        }
    }
}
