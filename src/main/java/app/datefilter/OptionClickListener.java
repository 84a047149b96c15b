/*
 * Receives the list position of a tapped date option row.
 */
package app.datefilter;

@Deprecated
public interface OptionClickListener {
    void onOptionSelected(int option);
}
