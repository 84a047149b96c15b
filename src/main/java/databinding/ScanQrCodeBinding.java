/*
 * Abstract holder for the vehicle-setup QR-code scanning screen, plus a ScanQrCodeViewModel
 * variable. Its views are two Lottie animations, a loading container, retry and action buttons,
 * several texts, a guideline, an action container and the content layout. The constructor stores
 * the fourteen views a concrete subclass passes in, after the base class is set up with the root
 * and the local field count. setViewModel is left to that subclass, and getViewModel returns the
 * protected field, which is null until a value is set.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.vehicleSetup.ScanQrCodeViewModel;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ScanQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final LinearLayout loadingContainer;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final LinearLayout actionContainer;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LottieAnimationView secondaryAnimation;
    @NonNull
    public final TextView hintText;
    /**
     * This class never assigns the field, so it stays null until a subclass stores a view model.
     */
    protected ScanQrCodeViewModel viewModel;

    protected ScanQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LottieAnimationView loadingAnimation, LinearLayout loadingContainer, Button retryButton,
            TextView titleText, TextView subtitleText, TextView messageText, Guideline guideline,
            TextView infoText, LinearLayout actionContainer, ConstraintLayout contentLayout,
            Button actionButton, TextView footerText, LottieAnimationView secondaryAnimation,
            TextView hintText) {
        // The base constructor must run first, and each final view field is then assigned exactly
        // once below.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.loadingContainer = loadingContainer;
        this.retryButton = retryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.guideline = guideline;
        this.infoText = infoText;
        this.actionContainer = actionContainer;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.footerText = footerText;
        this.secondaryAnimation = secondaryAnimation;
        this.hintText = hintText;
    }

    public abstract void setViewModel(@Nullable ScanQrCodeViewModel viewModel);

    public ScanQrCodeViewModel getViewModel() {
        return viewModel;
    }
}
