/*
 * View callback for SpaceSelectPresenter: it inherits progress handling from
 * TargetProgressCallback, bound to the hosting fragment, and starts the chosen activity with the
 * fetched detail.
 */
package com.dortatec.app.parkingmarket.space.list;

import android.app.Activity;
import android.content.Intent;

import com.dortatec.api.service.parkingmarket.objects.SpaceDetail;
import com.dortatec.app.support.ProgressCallback;
import com.dortatec.widget.LoadingFragment;

/**
 * 《我的车位》
 */
interface SpaceListView extends ProgressCallback {
    void startDetail(SpaceDetail data, boolean renewable, Class<? extends Activity> targetClass);

    class SpaceListViewImpl extends ProgressCallback.TargetProgressCallback implements SpaceListView {
        public SpaceListViewImpl(LoadingFragment target) {
            super(target);
        }

        @Override
        public void startDetail(final SpaceDetail data, final boolean renewable, final Class<? extends Activity> targetClass) {
            // The target activity receives the SpaceDetail under "extra-data" and the renewable
            // flag under "extra-boolean".
            final Intent intent = new Intent(getContext(), targetClass)
                    .putExtra("extra-data", data)
                    .putExtra("extra-boolean", renewable);
            // The activity is started from the target fragment with 5191, so the result comes back
            // to SpaceListFragment.onActivityResult.
            getTarget().startActivityForResult(intent, 5191);
        }
    }
}
