/*
 * Shares one headless RequestFragment per activity, found by a fixed tag. That fragment holds the
 * single pending PublishSubject, which request hands back to the caller. The answer is pushed from
 * onRequestPermissionsResult as one value followed by completion.
 */
package com.pa.health.picture.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and emits once whether all of them are granted. Already granted
 * permissions answer at once; otherwise a fragment without a view asks and hears the answer.
 */
public class PermissionRequest {

    private static final String TAG = "PA_PermissionRequest";

    private final FragmentActivity activity;

    public PermissionRequest(Activity activity) {
        // The activity must be a FragmentActivity; any other Activity fails here with
        // ClassCastException.
        this.activity = (FragmentActivity) activity;
    }

    public Observable<Boolean> request(final String[] permissions) {
        // An empty permissions array leaves granted true, so the caller gets true without any
        // dialog.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // Looking up the tag reuses the fragment left by an earlier request instead of adding a
        // second one.
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment before ask runs; requestPermissions on a fragment
            // that is not attached throws.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        // A PublishSubject doesn't replay, so only subscribers present when the answer arrives
        // receive it.
        PublishSubject<Boolean> subject = PublishSubject.create();
        fragment.ask(permissions, subject);
        return subject;
    }

    /** Asks for the permissions and hands the answer to the subject. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<Boolean> subject;

        void ask(String[] permissions, PublishSubject<Boolean> subject) {
            // Each fragment keeps one pending subject; a later ask replaces it before the earlier
            // one is answered.
            this.subject = subject;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            // An empty grantResults counts as denied, not granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The subject is cleared before emitting, so a repeated callback with the same code
            // finds null and returns.
            PublishSubject<Boolean> answer = subject;
            subject = null;
            answer.onNext(granted);
            answer.onComplete();
        }
    }
}
