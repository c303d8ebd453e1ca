// Stand-in for Nammu (pl.tajchert.nammu): the callback told whether a requested permission was granted.
package pl.tajchert.nammu;

public interface PermissionCallback {
    void permissionGranted();

    void permissionRefused();
}
