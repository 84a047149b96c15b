/*
 * Message fields and channel settings passed to NotificationHelper.showNotification; channelType
 * picks both the channel and the notification id.
 */
package app.notifications;

public class NotificationData {

    public String title = "ROADLY";
    public String subtitle = "ROADLY";
    public String body = "";
    public String category = "Info";
    public int channelType = 1;
    public Long timestamp = null;
    public Boolean important = true;

}
