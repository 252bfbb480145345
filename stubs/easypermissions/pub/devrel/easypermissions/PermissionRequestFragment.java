// Stand-in for EasyPermissions (pub.devrel.easypermissions): the headless fragment that asks for permissions on behalf
// of an activity or fragment and passes the answer to EasyPermissions.
package pub.devrel.easypermissions;

import android.support.v4.app.Fragment;

public class PermissionRequestFragment extends Fragment {

    Object host;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (host != null) EasyPermissions.dispatch(host, requestCode, permissions, grantResults);
    }
}
