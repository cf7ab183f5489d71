/*
 * Checks permissions and routes every outcome through onRequestPermissionsResult. That method
 * splits the names into granted and denied lists and calls each receiver that implements
 * PermissionCallback once per non-empty list. requestPermissions short-circuits when all
 * permissions are held: it feeds the same path an all-granted result, so the host's callbacks fire
 * synchronously and no system prompt appears. Otherwise the host must pass the system result from
 * its own onRequestPermissionsResult into onRequestPermissionsResult or one of its aliases.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查、申请，并把 onRequestPermissionsResult 的结果分发给实现回调接口的界面
 */
public class PermissionHelper {

    /** 权限申请结果 */
    public interface PermissionCallback {
        /**
         * perms is never empty; the call is skipped when no permission falls in that group.
         */
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    /** 申请说明（rationale）被接受或拒绝 */
    public interface PermissionCallbacks2 {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // Below Android 6.0 permissions are granted at install time, so true is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Every permission must be granted; an empty perms array returns true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host, perms)) {
            // For example, with CAMERA already held the host gets
            // onPermissionsGranted(requestCode, [CAMERA]) and no denied call, but only if it
            // implements PermissionCallback.
            notifyAlreadyGranted(host, requestCode, perms);
            return;
        }
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host.getContext(), perms)) {
            notifyAlreadyGranted(host, requestCode, perms);
            return;
        }
        // Requesting through the fragment sends the result to that fragment's
        // onRequestPermissionsResult.
        host.requestPermissions(perms, requestCode);
    }

    private static void notifyAlreadyGranted(Object host, int requestCode, String[] perms) {
        // Builds a result array the same length as perms, with every entry set to granted.
        int[] results = new int[perms.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        // The host is the only receiver here.
        onRequestPermissionsResult(requestCode, perms, results, host);
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults is read at the same index as permissions. For example, [CAMERA,
        // RECORD_AUDIO] with [GRANTED, DENIED] gives granted [CAMERA] and denied [RECORD_AUDIO].
        // Empty arrays, which the system sends when the prompt is interrupted, leave both lists
        // empty, so no callback fires.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            // Receivers that do not implement PermissionCallback, including nulls, are skipped
            // without notice.
            if (receiver instanceof PermissionCallback) {
                if (!granted.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /**
     * Same as onRequestPermissionsResult, as are handleRequestResult and dispatchResult below.
     */
    public static void handleResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void handleRequestResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void dispatchResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    /** 有权限被拒绝且勾选了“不再询问”（系统不再显示申请说明） */
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> perms) {
        // Returns true at the first permission with no rationale to show. The platform also
        // reports no rationale for a permission that was never requested or is granted, so pass
        // only denied names, such as those from onPermissionsDenied. An empty list returns false.
        for (String perm : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }

    public static boolean somePermissionPermanentlyDenied(Fragment host, List<String> perms) {
        for (String perm : perms) {
            if (!host.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Alias of somePermissionPermanentlyDenied, as is hasPermanentlyDenied.
     */
    public static boolean isPermanentlyDenied(Activity host, List<String> perms) {
        return somePermissionPermanentlyDenied(host, perms);
    }

    public static boolean hasPermanentlyDenied(Activity host, List<String> perms) {
        return somePermissionPermanentlyDenied(host, perms);
    }
}
