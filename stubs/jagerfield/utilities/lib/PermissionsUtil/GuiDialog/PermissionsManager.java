// Replacement for the jagerfield permission helper (not served): a dialog that names the
// permissions still missing and, once answered, checks them again and reports to the callback.
package jagerfield.utilities.lib.PermissionsUtil.GuiDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import jagerfield.utilities.lib.AppUtilities;
import jagerfield.utilities.lib.PermissionsUtil.Results.IGetPermissionResult;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {

    public interface PermissionsManagerCallback {

        void onPermissionsGranted(IGetPermissionResult result);

        void onPermissionsMissing(IGetPermissionResult result);
    }

    private PermissionsManager() {
    }

    public static PermissionsManager getNewInstance(final Activity activity, IGetPermissionResult result,
            final String[] permissions, final PermissionsManagerCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission.substring(permission.lastIndexOf('.') + 1));
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("Permissions required")
                .setMessage(TextUtils.join(", ", missing))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IGetPermissionResult now = AppUtilities.getPermissionUtil(activity).getPermissionResults(permissions);
                        if (now.isGranted()) {
                            callback.onPermissionsGranted(now);
                        } else {
                            callback.onPermissionsMissing(now);
                        }
                    }
                })
                .show();
        return new PermissionsManager();
    }
}
