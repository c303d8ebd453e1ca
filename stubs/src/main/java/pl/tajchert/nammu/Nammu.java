// Stand-in for Nammu (pl.tajchert.nammu): asks Android for runtime permissions and reports the answer to a
// PermissionCallback once the activity forwards onRequestPermissionsResult.
package pl.tajchert.nammu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class Nammu {
    private static Context context;
    // Request codes stay within the 16 bits FragmentActivity accepts.
    private static int nextRequestCode = 0x4E00;
    private static final SparseArray<PermissionCallback> pending = new SparseArray<>();

    private Nammu() {
    }

    public static void init(Context context) {
        Nammu.context = context.getApplicationContext();
    }

    public static boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The permissions the manifest declares that are granted now. */
    public static ArrayList<String> getGrantedPermissions() {
        ArrayList<String> granted = new ArrayList<>();
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return granted;
        }
        if (info.requestedPermissions == null) return granted;
        for (String permission : info.requestedPermissions) {
            if (checkPermission(permission)) granted.add(permission);
        }
        return granted;
    }

    public static void askForPermission(Activity activity, String permission, PermissionCallback callback) {
        askForPermission(activity, new String[]{permission}, callback);
    }

    public static void askForPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.permissionGranted();
            return;
        }
        int requestCode = nextRequestCode++;
        if (nextRequestCode > 0xFFFF) nextRequestCode = 0x4E00;
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending.get(requestCode);
        if (callback == null) return;
        pending.remove(requestCode);
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) allGranted = false;
        }
        if (allGranted) {
            callback.permissionGranted();
        } else {
            callback.permissionRefused();
        }
    }
}
