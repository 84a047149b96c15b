/*
 * Holds the views of the export screen and binds no data. They include the toolbar, the date list,
 * the client and purpose tag lists with their empty states and select-all buttons, the email
 * controls and the export button. The constructor renames most views as it stores them, so a
 * field's name often differs from the argument that feeds it. A maintainer must check each pairing
 * in the assignments, not the names.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the business export screen (activity_business_export). It holds views only.
 */
public abstract class LogbookExportBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView selectAllContainer;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.constraintlayout.widget.ConstraintLayout tagsClientContainer;
    public final android.widget.TextView clientLabel;
    public final androidx.recyclerview.widget.RecyclerView clientRecycler;
    public final co.miteno.miteno.widgets.DataExportBusinessKmUsageView usageView;
    public final android.widget.TextView dateLabel;
    public final com.google.android.material.button.MaterialButton emailButton;
    public final android.widget.TextView emailInfo;
    public final android.widget.TextView emailLabel;
    public final com.google.android.material.button.MaterialButton exportButton;
    public final android.widget.TextView filterByLabel;
    /**
     * A plain View filled from importanceIndicatorClient; the client select-all MaterialButton is
     * stored in clientSelectAllLabel.
     */
    public final android.view.View clientSelectAll;
    /**
     * A plain View filled from importanceIndicatorPurpose; the purpose select-all MaterialButton
     * is stored in purposeSelectAllLabel.
     */
    public final android.view.View purposeSelectAll;
    public final android.widget.TextView clientEmptyLabel;
    /**
     * A MaterialButton filled from noClientTagsInfoLearnMore; the matching noClientTagsInfo text
     * goes to clientEmptyLabel.
     */
    public final com.google.android.material.button.MaterialButton clientEmptyState;
    public final android.widget.TextView purposeEmptyLabel;
    /**
     * A MaterialButton filled from noPurposeTagsInfoLearnMore; the matching noPurposeTagsInfo text
     * goes to purposeEmptyLabel.
     */
    public final com.google.android.material.button.MaterialButton purposeEmptyState;
    public final androidx.constraintlayout.widget.ConstraintLayout tagsPurposeContainer;
    public final androidx.recyclerview.widget.RecyclerView purposeRecycler;
    public final androidx.recyclerview.widget.RecyclerView dateRecycler;
    public final com.google.android.material.button.MaterialButton clientSelectAllLabel;
    public final com.google.android.material.button.MaterialButton purposeSelectAllLabel;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView purposeLabel;

    /**
     * Subclasses must pass the 25 views in this exact order (their ids' alphabetical order). There
     * are six MaterialButtons, three RecyclerViews and many TextViews, so misordered arguments
     * would still compile. The fields carry the names the screen uses for each view.
     */
    protected LogbookExportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView allTripsIncludedLabel
        , com.google.android.material.appbar.AppBarLayout appbar
        , androidx.constraintlayout.widget.ConstraintLayout clientTagContainer
        , android.widget.TextView clientTagTitle
        , androidx.recyclerview.widget.RecyclerView clientTags
        , co.miteno.miteno.widgets.DataExportBusinessKmUsageView dataExportBusinessKmUsageView
        , android.widget.TextView dateLabel
        , com.google.android.material.button.MaterialButton emailButton
        , android.widget.TextView emailInfo
        , android.widget.TextView emailLabel
        , com.google.android.material.button.MaterialButton export
        , android.widget.TextView filerByLabel
        , android.view.View importanceIndicatorClient
        , android.view.View importanceIndicatorPurpose
        , android.widget.TextView noClientTagsInfo
        , com.google.android.material.button.MaterialButton noClientTagsInfoLearnMore
        , android.widget.TextView noPurposeTagsInfo
        , com.google.android.material.button.MaterialButton noPurposeTagsInfoLearnMore
        , androidx.constraintlayout.widget.ConstraintLayout purposeTagContainer
        , androidx.recyclerview.widget.RecyclerView purposeTags
        , androidx.recyclerview.widget.RecyclerView recyclerViewDate
        , com.google.android.material.button.MaterialButton selectAllClient
        , com.google.android.material.button.MaterialButton selectAllPurpose
        , com.google.android.material.appbar.MaterialToolbar toolbar
        , android.widget.TextView tripPurposeTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The first argument, allTripsIncludedLabel, is a TextView and is stored as
        // selectAllContainer.
        this.selectAllContainer = allTripsIncludedLabel;
        this.appBar = appbar;
        this.tagsClientContainer = clientTagContainer;
        // clientTagTitle becomes clientLabel and clientTags becomes clientRecycler; the purpose
        // pair is renamed the same way further down.
        this.clientLabel = clientTagTitle;
        this.clientRecycler = clientTags;
        this.usageView = dataExportBusinessKmUsageView;
        this.dateLabel = dateLabel;
        this.emailButton = emailButton;
        this.emailInfo = emailInfo;
        this.emailLabel = emailLabel;
        // The eleventh argument, export, becomes exportButton, and filerByLabel becomes
        // filterByLabel.
        this.exportButton = export;
        this.filterByLabel = filerByLabel;
        // The two importance indicator Views land in the select-all fields, while the
        // selectAllClient and selectAllPurpose buttons land in the matching Label fields below.
        this.clientSelectAll = importanceIndicatorClient;
        this.purposeSelectAll = importanceIndicatorPurpose;
        this.clientEmptyLabel = noClientTagsInfo;
        this.clientEmptyState = noClientTagsInfoLearnMore;
        this.purposeEmptyLabel = noPurposeTagsInfo;
        this.purposeEmptyState = noPurposeTagsInfoLearnMore;
        this.tagsPurposeContainer = purposeTagContainer;
        this.purposeRecycler = purposeTags;
        // recyclerViewDate becomes dateRecycler, the third RecyclerView after clientRecycler and
        // purposeRecycler.
        this.dateRecycler = recyclerViewDate;
        this.clientSelectAllLabel = selectAllClient;
        this.purposeSelectAllLabel = selectAllPurpose;
        this.toolbar = toolbar;
        this.purposeLabel = tripPurposeTitle;
    }
}
