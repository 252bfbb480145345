// Stand-in for EasyPermissions (pub.devrel.easypermissions, support-library flavour) EasyPermissions: checks runtime
// permissions and asks for the missing ones; the answer goes to the host's PermissionCallbacks and, when all are
// granted, to its @AfterPermissionGranted methods of that request code.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> deniedPermissions) {
        for (String perm : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) return true;
        }
        return false;
    }

    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        request(host, host, rationale, requestCode, perms);
    }

    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        request(host, host.getActivity(), rationale, requestCode, perms);
    }

    private static void request(final Object host, final Activity activity, String rationale, final int requestCode,
                                final String... perms) {
        if (hasPermissions(activity, perms)) {
            dispatch(host, requestCode, perms, new int[perms.length]);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            ask(host, activity, requestCode, perms);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ask(host, activity, requestCode, perms);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int[] denied = new int[perms.length];
                        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                        dispatch(host, requestCode, perms, denied);
                    }
                })
                .show();
    }

    /** Asks through a headless fragment of the host, which hands the answer back to dispatch. */
    private static void ask(Object host, Activity activity, int requestCode, String[] perms) {
        FragmentManager fm = host instanceof Fragment ? ((Fragment) host).getChildFragmentManager()
                : activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
        if (fm == null) {
            // For a host that is neither a support Fragment nor a FragmentActivity, the answer
            // goes to the activity's own onRequestPermissionsResult, and this stub has no method
            // to hand it on to the callbacks.
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        // The answer comes back to dispatch through this fragment, whereas the library asks
        // through the host itself and needs the host to pass its onRequestPermissionsResult to
        // EasyPermissions.onRequestPermissionsResult.
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.host = host;
        fm.beginTransaction().add(fragment, PermissionRequestFragment.class.getName()).commitNowAllowingStateLoss();
        fragment.requestPermissions(perms, requestCode);
    }

    static void dispatch(Object host, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (host instanceof PermissionCallbacks) {
            if (!granted.isEmpty()) ((PermissionCallbacks) host).onPermissionsGranted(requestCode, granted);
            if (!denied.isEmpty()) ((PermissionCallbacks) host).onPermissionsDenied(requestCode, denied);
        }
        if (denied.isEmpty()) runAnnotatedMethods(host, requestCode);
    }

    private static void runAnnotatedMethods(Object host, int requestCode) {
        for (Class<?> c = host.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann == null || ann.value() != requestCode) continue;
                try {
                    method.setAccessible(true);
                    method.invoke(host);
                } catch (Exception e) {
                    throw new RuntimeException("cannot run " + method, e);
                }
            }
        }
    }
}
