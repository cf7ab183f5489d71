/*
 * Each request yields an Observable. If every permission is already held, it emits true at once.
 * Otherwise it adds or reuses a headless RequestFragment, stores a new PublishSubject in it and
 * asks the system through that fragment. The fragment emits once and completes when the answer
 * arrives. A PublishSubject does not replay, so callers should subscribe straight away, before the
 * system responds.
 */
package permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * 以 Observable 形式申请运行时权限：全部授予时发出 true，否则发出 false。
 * 结果经一个无界面的 Fragment 的 onRequestPermissionsResult 取得。
 */
public class PermissionRequester {

    private static final String TAG = "PermissionRequester";

    private final FragmentActivity activity;
    /**
     * Defaults to an empty array, so request(consumer) with nothing set emits true, because
     * hasPermissions passes on no permissions.
     */
    private String[] permissions = new String[0];

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequester setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequester withPermissions(String... permissions) {
        return setPermissions(permissions);
    }

    /** 申请 setPermissions 设定的权限，结果交给 consumer */
    public void request(final Consumer<Boolean> consumer) {
        request(permissions).subscribe(consumer);
    }

    public Observable<Boolean> requestPermissions(String... permissions) {
        return request(permissions);
    }

    public Observable<Boolean> request(final String... permissions) {
        if (PermissionHelper.hasPermissions(activity, permissions)) {
            return Observable.just(true);
        }
        RequestFragment fragment = getFragment();
        PublishSubject<Boolean> subject = PublishSubject.create();
        // A second request before the first is answered replaces the subject, so only the newest
        // Observable receives the result.
        fragment.subject = subject;
        // Every request uses the same code, 42, which the fragment checks.
        fragment.requestPermissions(permissions, RequestFragment.REQUEST_CODE);
        return subject.take(1);
    }

    private RequestFragment getFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment synchronously, so requestPermissions can run on it
            // immediately and findFragmentByTag finds it next time.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        PublishSubject<Boolean> subject;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            // Starts false when there are no results, as when the prompt is interrupted. Each
            // result then ANDs in, so [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The subject is cleared before emitting, so a repeated callback finds null and
            // returns early.
            PublishSubject<Boolean> s = subject;
            subject = null;
            s.onNext(granted);
            s.onComplete();
        }
    }
}
