/*
 * Data for one tracker row; a null progress makes TrackerViewHolder show the prompt instead.
 */
package car.health;

import app.concurrent.ReminderType;

public class TrackerItem {
    ReminderType type;
    String prompt;
    String value;
    String unit;
    Double progress;
    String trackerId;
}
