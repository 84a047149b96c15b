/*
 * Walks the user through a storage permission step and then a location permission step, one
 * fragment at a time, and closes once the needed grants are in place. Other activities call
 * needsPermissions to see if anything is missing and start to launch this screen for a result.
 * onCreate picks the first step. Answers to request code 1 (storage) and 2 (location) come back
 * through onRequestPermissionsResult, which moves storage on to location and location on to
 * finishing. onResume rechecks the grants, so permissions granted elsewhere, such as in system
 * settings, also move the flow forward.
 */
package co.miteno.miteno.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.DeviceModel;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Last fragment passed to showFragment; checkPermissionsOnResume uses its type to tell which
     * step the user is on.
     */
    private Fragment currentFragment;

    /**
     * True only when both fine and coarse location are granted; either one alone still counts as
     * missing.
     */
    protected static boolean hasLocationPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when either pair is incomplete, e.g. storage granted but coarse location denied gives
     * true.
     */
    public static boolean needsPermissions(Activity activity) {
         return !hasStoragePermission(activity) || !hasLocationPermission(activity);
    }

    protected static boolean hasStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 10; the caller receives the RESULT_OK set in onCreate, whatever the user
     * granted.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        activity.startActivityForResult(intent, 10);
    }

    /**
     * Only devices with the SIRA feature hold the user on a denial; all others finish whatever the
     * outcome. A denial that still allows a rationale for both permissions leaves the current
     * fragment in place.
     */
    private void onLocationResult(boolean isSuccess) {
        if (DeviceModel.hasFeature(DeviceModel.Feature.SIRA)) {
            if (isSuccess) {
                finishWithResult();
            } else {
                if (hasMissingLocationPermission()) {
                    showFragment(new LocationPermissionDeniedFragment());
                }
            }
        } else {
            finishWithResult();
        }
    }

    /**
     * Success, or any outcome without SIRA, goes on to the location step, which finishes at once
     * if location is already granted.
     */
    private void onStorageResult(boolean isSuccess) {
        if (DeviceModel.hasFeature(DeviceModel.Feature.SIRA)) {
            if (isSuccess) {
                checkLocationPermission();
            } else {
                if (hasMissingStoragePermission()) {
                    showFragment(new StoragePermissionDeniedFragment());
                }
            }
        } else {
            checkLocationPermission();
        }
    }

    private void checkLocationPermission() {
        if (!hasLocationPermission(this)) {
            showFragment(new LocationPermissionFragment());
        } else {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        finish();
    }

    /**
     * True when the platform would not show a rationale for at least one of the two, as after a
     * denial with "don't ask again".
     */
    private boolean hasMissingLocationPermission() {
        return !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean hasMissingStoragePermission() {
        return !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The first block may replace currentFragment, but it only shows the location screen when
     * location is missing, so the second block then does nothing.
     */
    private void checkPermissionsOnResume() {
        if ((currentFragment instanceof StoragePermissionFragment
                || currentFragment instanceof StoragePermissionDeniedFragment) && hasStoragePermission(this)) {
            if (hasLocationPermission(this)) {
                finishWithResult();
            } else {
                showFragment(new LocationPermissionFragment());
            }
        }

        if ((currentFragment instanceof LocationPermissionFragment
                || currentFragment instanceof LocationPermissionDeniedFragment) && hasLocationPermission(this)) {
            finishWithResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Set up front so every later finish() returns RESULT_OK with an empty intent.
        setResult(Activity.RESULT_OK, new Intent());

        // When location is also already granted, onResume, which runs right after, sees the
        // location fragment and finishes.
        if (!hasStoragePermission(this)) {
            showFragment(new StoragePermissionFragment());
        } else {
            showFragment(new LocationPermissionFragment());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are ignored; each pair counts as granted only when both of its
        // entries are granted.
        switch (requestCode) {
            case 2: {
                onLocationResult(
                    isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)
                        && isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_COARSE_LOCATION));
                break;
            }
            case 1: {
                onStorageResult(
                    isPermissionGranted(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && isPermissionGranted(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        checkPermissionsOnResume();
    }

    /**
     * Scans the parallel arrays and returns true on the first entry that names the permission with
     * a granted result. A permission absent from the arrays, including empty arrays from a
     * cancelled request, gives false.
     */
    private boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(permission) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * currentFragment is set before commit so a following onResume sees the new step; each step is
     * also pushed on the back stack.
     */
    private void showFragment(Fragment fragment) {
        currentFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.setTransition(4097);
        transaction.commit();
    }

    /**
     * Empty body disables Back, so the activity ends only through finishWithResult.
     */
    @Override
    public void onBackPressed() {
    }
}
