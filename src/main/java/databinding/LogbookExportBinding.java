package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the logbook export screen. It holds views only.
 */
public abstract class LogbookExportBinding extends ViewDataBinding {

    // views
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.google.android.material.button.MaterialButton emailButton;
    public final android.widget.TextView emailInfo;
    public final android.widget.TextView emailLabel;
    public final com.google.android.material.button.MaterialButton exportButton;
    public final android.widget.TextView exportInfo;
    public final android.widget.TextView exportLabel;
    public final android.view.View divider1;
    public final android.view.View divider2;
    public final android.widget.TextView dateLabel;
    public final com.google.android.material.button.MaterialButton endDateButton;
    public final android.widget.TextView endDateLabel;
    public final androidx.constraintlayout.widget.ConstraintLayout dateContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.recyclerview.widget.RecyclerView dateRecycler;
    public final co.miteno.miteno.widgets.DataExportBusinessKmUsageView usageView;
    public final androidx.recyclerview.widget.RecyclerView itemsList;
    public final androidx.recyclerview.widget.RecyclerView secondaryList;
    public final android.widget.TextView loggingPeriodText;
    public final com.google.android.material.button.MaterialButton logbookLinkButton;
    public final android.widget.TextView logbookLinkText;
    public final com.google.android.material.button.MaterialButton sendButton;
    public final com.google.android.material.button.MaterialButton shareButton;
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public final android.widget.TextView titleText;

    /**
     * Subclasses must pass the 25 views in this exact order. There are six MaterialButtons, three
     * RecyclerViews and many TextViews, so misordered arguments would still compile.
     */
    protected LogbookExportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView dateLabel
        , com.google.android.material.appbar.AppBarLayout appbar
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView loggingPeriodExplanation
        , androidx.recyclerview.widget.RecyclerView dateRecycler
        , co.miteno.miteno.widgets.DataExportBusinessKmUsageView dataExportBusinessKmUsageView
        , android.widget.TextView emailLabel
        , com.google.android.material.button.MaterialButton emailButton
        , android.widget.TextView emailInfo
        , android.widget.TextView logbookLinkText
        , com.google.android.material.button.MaterialButton logbookLink
        , android.widget.TextView exportLabel
        , android.view.View exportDivider1
        , android.view.View emailDivider
        , android.widget.TextView exportInfo
        , com.google.android.material.button.MaterialButton export
        , android.widget.TextView endDateLabel
        , com.google.android.material.button.MaterialButton endDateButton
        , androidx.constraintlayout.widget.ConstraintLayout dateContainer
        , androidx.recyclerview.widget.RecyclerView itemsList
        , androidx.recyclerview.widget.RecyclerView secondaryList
        , com.google.android.material.button.MaterialButton sendButton
        , com.google.android.material.button.MaterialButton shareButton
        , com.google.android.material.appbar.MaterialToolbar toolbar
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateLabel = dateLabel;
        // The parameter appbar is stored as appBar.
        this.appBar = appbar;
        this.contentLayout = contentLayout;
        // The parameter loggingPeriodExplanation is stored as loggingPeriodText.
        this.loggingPeriodText = loggingPeriodExplanation;
        this.dateRecycler = dateRecycler;
        // The parameter dataExportBusinessKmUsageView is stored as usageView.
        this.usageView = dataExportBusinessKmUsageView;
        this.emailLabel = emailLabel;
        this.emailButton = emailButton;
        this.emailInfo = emailInfo;
        this.logbookLinkText = logbookLinkText;
        // The parameter logbookLink is stored as logbookLinkButton.
        this.logbookLinkButton = logbookLink;
        this.exportLabel = exportLabel;
        // exportDivider1 becomes divider1 and emailDivider becomes divider2.
        this.divider1 = exportDivider1;
        this.divider2 = emailDivider;
        this.exportInfo = exportInfo;
        // The parameter export is stored as exportButton.
        this.exportButton = export;
        this.endDateLabel = endDateLabel;
        this.endDateButton = endDateButton;
        this.dateContainer = dateContainer;
        this.itemsList = itemsList;
        this.secondaryList = secondaryList;
        this.sendButton = sendButton;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
