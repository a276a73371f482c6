/*
 * Offers ways to navigate to a park and starts the chosen one. show stores the park, then either
 * prompts to open GPS settings or lists the built-in map first, followed by each installed map
 * app. A tap comes back through onActionClick to navigateWith, which parses the park's GPS and
 * hands it to the chosen MapChoice. parkStaticInfo is shared state, so a tap uses the park from
 * the latest show call.
 */
package com.dortatec.app.parks.navigation;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.githang.android.snippet.maps.MapApp;
import com.githang.android.snippet.maps.MapUtils;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.app.R;
import com.dortatec.app.location.LocationUtils;
import com.dortatec.app.support.ErrorLogger;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.widget.ActionListDialog;

import java.util.ArrayList;
import java.util.List;

public interface MapChooser {

    void show(Context context, FragmentManager manager, ParkStaticInfo parkInfo);

    class DefaultMapChooser implements MapChooser, ActionListDialog.OnActionClickListener {

        /**
         * One list dialog reused for every show; its clicks come back to this chooser.
         */
        private ActionListDialog<MapChoice> mapAdapter = new ActionListDialog<>();

        private AlertDialog dialog;
        /**
         * Set by show and read by navigateWith.
         */
        private ParkStaticInfo parkStaticInfo;

        public DefaultMapChooser() {
            mapAdapter.setOnActionClickListener(this);
        }

        @Override
        public void show(final Context context, final FragmentManager manager, ParkStaticInfo parkStaticInfo) {
            this.parkStaticInfo = parkStaticInfo;

            // With GPS off no map list appears; show must be called again after GPS is turned on.
            if (!MapUtils.isGpsEnabled(context)) {
                showGpsDialog(context);
            } else {
                final List<MapApp> mapApps = MapUtils.getMapApps(context);

                // One extra slot for the built-in entry, which is added first.
                final List<MapChoice> choices = new ArrayList<>(mapApps.size() + 1);
                choices.add(MapChoice.builtInMap);
                for (MapApp app : mapApps) {
                    choices.add(new MapChoice(app));
                }

                mapAdapter.setItems(context, choices);
                mapAdapter.show(manager, mapAdapter.getTag());
            }
        }

        private void showGpsDialog(final Context context) {
            // Built once with the first context and reused; later calls only show it again.
            if (null == dialog) {
                dialog = new AlertDialog.Builder(context)
                        .setTitle(R.string.tip_open_gps_title)
                        .setMessage(R.string.tip_open_gps_msg)
                        .setPositiveButton(R.string.name_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the user to the system GPS settings.
                                MapUtils.openGpsSettings(context);
                            }
                        })
                        .setNegativeButton(R.string.name_cancel, null)
                        .create();
            }
            dialog.show();
        }

        @Override
        public void onActionClick(View view, int position, Object data) {
            navigateWith(view, position, (MapChoice) data);
        }

        public void navigateWith(View view, int position, MapChoice mapChoice) {
            final MapChoice choice = mapChoice;
            final ParkStaticInfo info = parkStaticInfo;
            // Nothing happens before show has stored a park, or when the tapped entry carries no
            // choice.
            if (null == choice || null == info) {
                return;
            }

            final LatLng parkGps = LocationUtils.parseLatLng(info.gps);

            // Unparseable GPS: the user is told, and an error carrying the raw value is reported.
            if (null == parkGps) {
                MessageProxy.showMessage(view.getContext(), R.string.tip_park_gps_empty);
                ErrorLogger.report(new IllegalArgumentException("GPS is: [" + info.gps + "]"));
            } else {
                // The app package name and "gcj02" feed MapApp.getIntent for installed apps; the
                // built-in entry ignores both.
                choice.navigate(view.getContext(), "com.dortatec.app", parkGps.latitude, parkGps.longitude, info.name, "gcj02");
            }
        }
    }
}
