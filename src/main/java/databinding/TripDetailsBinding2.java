/*
 * Binds a trip-summary card to a TripUiModel. When executeBindings() sees the model bit or the
 * full-invalidate bit, it reads nine values from the model and writes them into text views, a
 * chart, an icon and a fading view. A null model still triggers the writes, with null texts, null
 * chart values and false for the fade. Ten of the eleven views found by layout tags receive
 * values; the card root at slot 0 does not. The eight id-mapped views are only exposed through
 * TripDetailsBindingBase.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.extensions.ChartExtensionsKt;
import app.ui.extensions.ViewExtensionsKt;
import app.trip5.TripUiModel;
import co.miteno.miteno.R;
import co.miteno.miteno.utils.view.ChartView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class TripDetailsBinding2 extends TripDetailsBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The location labels at slots 1 and 2 are bound here but are not exposed by the base class.
     */
    private final TextView endLocLabel;
    private final TextView startLocLabel;
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 11 to 18. Slots 0 to 10 are the tagged views that receive values.
        sViewsWithIds.put(R.id.img_start, 11);
        sViewsWithIds.put(R.id.img_end, 12);
        sViewsWithIds.put(R.id.trip_lbl_start_loc, 13);
        sViewsWithIds.put(R.id.trip_lbl_end_loc, 14);
        sViewsWithIds.put(R.id.guideline_vertical_center, 15);
        sViewsWithIds.put(R.id.imageView46, 16);
        sViewsWithIds.put(R.id.imageView51, 17);
        sViewsWithIds.put(R.id.layout_bottom, 18);
    }
    
    public TripDetailsBinding2(final DataBindingComponent dataBindingComponent, final View view) {
        // The size 19 covers slots 0 through 18.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 19, sIncludes, TripDetailsBinding2.sViewsWithIds));
    }
    
    @Override
    public void setViewModel(final TripUiModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 marks a model change. With invalidateAll()'s bit 1 also pending, the flags are 3, and the
            // mask in executeBindings() still keeps 3.
            this.mDirtyFlags |= 0x1L;
        }
        // 3 is the same property id that setVariable() matches for the view model.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TripUiModel viewModel = this.viewModel;
        // bit 0: view model changed, bit 1: full invalidate
        final long modelDirty = dirtyFlags & 0x3L;
        String displayTime;
        String endTime;
        List<Double> chartValues;
        String startDestination;
        String startTime;
        String displayEconomy;
        String displayDistance;
        String endDestination;
        boolean isBusiness;
        // Values are read only when a relevant bit is set and the model exists; otherwise each
        // value stays null or false.
        if (modelDirty != 0L && viewModel != null) {
            displayTime = viewModel.getDisplayTime();
            endTime = viewModel.getEndTime();
            chartValues = viewModel.getChartValues();
            startDestination = viewModel.getStartDestination();
            startTime = viewModel.getStartTime();
            displayEconomy = viewModel.getDisplayEconomy();
            displayDistance = viewModel.getDisplayDistance();
            endDestination = viewModel.getEndDestination();
            isBusiness = viewModel.isBusiness();
        }
        else {
            displayTime = null;
            isBusiness = false;
            endTime = null;
            chartValues = null;
            startDestination = null;
            startTime = null;
            displayEconomy = null;
            displayDistance = null;
            endDestination = null;
        }
        // A set bit with a null model still writes. For example, after invalidateAll() with no
        // model, every text is set to null and the chart receives null values.
        if (modelDirty != 0L) {
            ViewExtensionsKt.animateFadeVisibility(this.visibilityView, isBusiness);
            TextViewBindingAdapter.setText(this.distanceText, displayDistance);
            TextViewBindingAdapter.setText(this.timeText, displayTime);
            TextViewBindingAdapter.setText(this.dateText, displayEconomy);
            // This call receives the whole model, which may be null, rather than one extracted
            // value.
            ChartExtensionsKt.setTripTypeIcon(this.mapImage, viewModel);
            TextViewBindingAdapter.setText(this.startLocLabel, startDestination);
            TextViewBindingAdapter.setText(this.endLocLabel, endDestination);
            // The pairings go by field: endTime fills titleText, startTime fills subtitleText, and
            // displayEconomy above fills dateText.
            TextViewBindingAdapter.setText(this.titleText, endTime);
            TextViewBindingAdapter.setText(this.subtitleText, startTime);
            ChartExtensionsKt.setChartValues(this.chartView, chartValues);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }
    
    private TripDetailsBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Each cast picks its slot by number. iconStart and iconEnd come from slots 16 and 17, and
        // iconBusiness and iconPersonal from 12 and 11. The start and end cards come from 13 and
        // 14, and summaryCard is the root at slot 0.
        super(dataBindingComponent, view, 0, (View)array[10], (TextView)array[7], (TextView)array[8], (TextView)array[9], (Guideline)array[15], (ImageView)array[6], (ImageView)array[16], (ImageView)array[17], (ImageView)array[12], (ImageView)array[11], (LinearLayout)array[18], (MaterialCardView)array[13], (MaterialCardView)array[14], (TextView)array[4], (MaterialCardView)array[0], (TextView)array[3], (ChartView)array[5]);
        // All bits start set until invalidateAll() narrows the flags to 2.
        this.mDirtyFlags = -1L;
        this.visibilityView.setTag(null);
        this.distanceText.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        this.mapImage.setTag(null);
        (this.startLocLabel = (TextView)array[1]).setTag(null);
        (this.endLocLabel = (TextView)array[2]).setTag(null);
        this.summaryCard.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.chartView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because the model is not an observed field.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so callers can tell that the variable is not in this layout.
        if (3 == variableId) {
            setViewModel((TripUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
