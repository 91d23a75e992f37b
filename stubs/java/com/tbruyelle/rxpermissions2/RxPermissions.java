/**
 * Stand-in for RxPermissions (not served by any registry). request emits once whether every
 * permission is granted; missing ones are asked of the platform through a headless fragment
 * (shared by the activity, so a second request for a pending permission waits for that answer).
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        List<Observable<Boolean>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        RequestFragment fragment = null;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) continue;
            if (fragment == null) fragment = fragment();
            AsyncSubject<Boolean> answer = fragment.pending.get(permission);
            if (answer == null) {
                answer = AsyncSubject.create();
                fragment.pending.put(permission, answer);
                toAsk.add(permission);
            }
            answers.add(answer);
        }
        if (answers.isEmpty()) return Observable.just(true);
        if (!toAsk.isEmpty()) fragment.requestPermissions(toAsk.toArray(new String[0]), REQUEST_CODE);
        return Observable.merge(answers).all(granted -> granted).toObservable();
    }

    private RequestFragment fragment() {
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        final Map<String, AsyncSubject<Boolean>> pending = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                AsyncSubject<Boolean> answer = pending.remove(permissions[i]);
                if (answer == null) continue;
                answer.onNext(grantResults[i] == PackageManager.PERMISSION_GRANTED);
                answer.onComplete();
            }
        }
    }
}
