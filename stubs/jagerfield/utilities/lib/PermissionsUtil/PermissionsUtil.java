// Replacement for the jagerfield permission helper (not served): checks permissions through
// ContextCompat and asks for them through ActivityCompat under its own request code.
package jagerfield.utilities.lib.PermissionsUtil;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import jagerfield.utilities.lib.PermissionsUtil.Results.IGetPermissionResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionsUtil {

    private static final int PERMISSIONS_REQ_CODE = 1001;
    private final Activity activity;

    public PermissionsUtil(Activity activity) {
        this.activity = activity;
    }

    public int getPermissionsReqCodeId() {
        return PERMISSIONS_REQ_CODE;
    }

    public void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, PERMISSIONS_REQ_CODE);
    }

    public IGetPermissionResult getPermissionResults(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        List<String> declared = new ArrayList<>();
        try {
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) declared.addAll(Arrays.asList(requested));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final List<String> missingInManifest = new ArrayList<>(Arrays.asList(permissions));
        missingInManifest.removeAll(declared);
        final boolean allGranted = granted;
        return new IGetPermissionResult() {
            @Override
            public boolean isGranted() {
                return allGranted;
            }

            @Override
            public List<String> getMissingInManifest_ForSdkBelowM() {
                return missingInManifest;
            }
        };
    }
}
