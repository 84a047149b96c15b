/*
 * Copies color and pixel-size resources into the package-private fields of a TrendsChartView when
 * bind is called. Colors are resolved against the theme of the context that the finder returns.
 * The chart reads these fields while it builds its paints, so binding has to happen before any
 * paint is created.
 */
package co.miteno.miteno.widgets;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class TrendsChartView$$ViewBinder<T extends TrendsChartView> implements ViewBinder<T> {

  @java.lang.Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Both the resources and the theme come from the source's context, and the theme is passed
    // along with each color id.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mTopLabelTextColor = Utils.getColor(res, theme, R.color.trends_chart_top_label_text_color);
    target.mBottomLabelTextColor = Utils.getColor(res, theme, R.color.trends_chart_bottom_label_text_color);
    target.mVerticalLineColor = Utils.getColor(res, theme, R.color.trends_chart_vertical_line_color);
    target.mHorizontalLineColor = Utils.getColor(res, theme, R.color.trends_chart_horizontal_line_color);
    target.mBarColor = Utils.getColor(res, theme, R.color.trends_chart_bar_color);
    target.mBarHighlightedColor = Utils.getColor(res, theme, R.color.trends_chart_bar_highlight_color);
    target.mBarSelectedColor = Utils.getColor(res, theme, R.color.trends_chart_bar_selected_color);
    // getDimensionPixelSize converts each dimension to whole pixels, so every size field holds an
    // int pixel count.
    target.mBottomLineWidth = res.getDimensionPixelSize(R.dimen.trends_chart_bottom_line_width);
    target.mBottomLabelTextSize = res.getDimensionPixelSize(R.dimen.trends_chart_bottom_text_size);
    target.mTopLabelTextSize = res.getDimensionPixelSize(R.dimen.trends_chart_top_text_size);
    target.mBottomLabelHeight = res.getDimensionPixelSize(R.dimen.trends_chart_bottom_label_height);
    target.mTopLabelHeight = res.getDimensionPixelSize(R.dimen.trends_chart_top_label_height);
    target.mVerticalLineDashLength = res.getDimensionPixelSize(R.dimen.trends_chart_vertical_line_dash_length);
    target.mVerticalLineDashGap = res.getDimensionPixelSize(R.dimen.trends_chart_vertical_line_dash_gap);
    target.mBarDefaultMargin = res.getDimensionPixelSize(R.dimen.trends_chart_bar_margin_default);
    target.mBarMonthlyMargin = res.getDimensionPixelSize(R.dimen.trends_chart_bar_margin_monthly);
    // Only resource values are bound, with no views or listeners, so nothing needs releasing and
    // the empty unbinder is returned.
    return Unbinder.EMPTY;
  }
}
