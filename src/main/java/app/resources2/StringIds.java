/*
 * Holds the picker cancel string's resource ID as a named constant.
 */
package app.resources2;

/** リソース文字列のR.string.*を集めたクラス */
public final class StringIds {
    public static final int pickerCancel =
            R.string.mtrl_picker_cancel;
}
