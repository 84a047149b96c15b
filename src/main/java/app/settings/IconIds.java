package app.settings;

import co.miteno.miteno.R;

/**
 * The icons of the system capabilities that the settings header shows, one per capability.
 */
public final class IconIds {
    public static final int bluetooth = R.drawable.ic_permission_bluetooth;
    public static final int location = R.drawable.ic_permission_location;
    public static final int notifications = R.drawable.ic_permission_notifications;
    public static final int hibernationExemption = R.drawable.ic_permission_hibernation;
}
