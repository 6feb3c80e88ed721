// Stand-in for RxPermissions (not served by any registry here): asks the system for permissions
// through the activity's result registry and emits whether all of them were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final AtomicInteger nextKey = new AtomicInteger();
    private final FragmentActivity activity;
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            log("Requesting " + Arrays.toString(permissions));
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                log("Already granted");
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            // Each subscription registers a new launcher under a fresh key, unlike RxPermissions,
            // which requests through a headless fragment.
            ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                    TAG + nextKey.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> results) -> {
                        launcher[0].unregister();
                        boolean all = results.size() == permissions.length && !results.containsValue(false);
                        log("Results " + results);
                        emitter.onNext(all);
                        emitter.onComplete();
                    });
            launcher[0] = request;
            request.launch(permissions);
        });
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
