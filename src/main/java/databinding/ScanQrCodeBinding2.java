/*
 * Connects a ScanQrCodeViewModel to a scan screen layout. Eight LiveData sources from the model
 * are observed under local ids 0 to 7, and each one sets its own dirty bit through
 * onFieldChange(). setViewModel() sets bit 256, and invalidateAll() sets bit 512.
 * executeBindings() reads only the sources whose bit, or a model or full-rebind bit, is set. It
 * re-registers each of those sources and then writes text and visibility to the matching views,
 * under the same masks. Four ClickListener objects are created in the constructor and attached
 * only on a full rebind. Their ids lead, through onItemClick(), to four model handlers.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import co.miteno.miteno.R;
import co.miteno.miteno.vehicleSetup.ScanQrCodeViewModel;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.extensions.ViewExtensionsKt;
import app.listeners.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * onItemClick() takes the source ids 1 to 4, which are the ids the constructor gives its
 * ClickListener objects.
 */
public class ScanQrCodeBinding2 extends ScanQrCodeBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    /**
     * These are set once in the constructor and attached to views only when bit 512 is set.
     * mCallback3 goes to actionButton, mCallback1 to titleText, mCallback4 to retryButton and
     * mCallback2 to subtitleText.
     */
    private final View.OnClickListener mCallback3;

    private final View.OnClickListener mCallback1;

    private final View.OnClickListener mCallback4;

    private final View.OnClickListener mCallback2;

    private final ConstraintLayout rootLayout;

    /**
     * Its visibility follows scanEnabled, together with retryButton.
     */
    private final LinearLayout statusContainer;

    /**
     * Shown or hidden with titleText according to isLoading.
     */
    private final TextView statusTextView;
    /**
     * All bits start set. The invalidateAll() call at the end of the constructor replaces this with the
     * full-rebind bit alone.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 12 to 16 of the 17-slot array. Slot 0 is the root, and the other
        // slots come from mapBindings' own lookup.
        sViewsWithIds.put(R.id.successAnimation, 12);
        sViewsWithIds.put(R.id.animation, 13);
        sViewsWithIds.put(R.id.infoPin, 14);
        sViewsWithIds.put(R.id.barrier, 15);
        sViewsWithIds.put(R.id.guideline, 16);
    }

    public ScanQrCodeBinding2(DataBindingComponent bindingComponent, View view) {
        // 17 is the number of slots, indices 0 to 16, that the constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }


    /**
     * Like every handler below, this reacts only to fieldId 0, meaning the LiveData's value
     * changed. Returning true asks ViewDataBinding to schedule a rebind. This handler sets bit 8,
     * which the 776 mask in executeBindings() checks before rewriting footerText.
     */
    private boolean onChangeErrorText(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }


    /**
     * Bit 4 leads to messageText being given the new subtitle through the 772 mask.
     */
    private boolean onChangeStatusSubtitle(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }


    /**
     * Bit 2 refreshes actionButton's text through the 770 mask.
     */
    private boolean onChangeInstructionText(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }


    /**
     * Bit 32 affects only hintText's text, through the 800 mask.
     */
    private boolean onChangeHintText(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }


    /**
     * Bit 1 recomputes scanEnabled and its inverse, which together set four views' visibility
     * through the 769 mask.
     */
    private boolean onChangeScanEnabled(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }


    /**
     * Bit 16 re-reads showOverlay, which controls subtitleText and messageText.
     */
    private boolean onChangeShowOverlay(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }


    /**
     * Bit 64 re-reads isLoading, which controls titleText and statusTextView.
     */
    private boolean onChangeIsLoading(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }


    /**
     * Bit 128 re-reads isEnabled, which controls only actionButton's visibility.
     */
    private boolean onChangeIsEnabled(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Sends a change on observed field localFieldId to its handler. Each id must match the first
     * argument of the matching updateLiveDataRegistration call in executeBindings(), for example 6 for
     * isLoading. Ids outside 0 to 7 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeScanEnabled((LiveData<Boolean>) object, fieldId);
        } else if (localFieldId == 1) {
            return onChangeInstructionText((LiveData<String>) object, fieldId);
        } else if (localFieldId == 2) {
            return onChangeStatusSubtitle((LiveData<String>) object, fieldId);
        } else if (localFieldId == 3) {
            return onChangeErrorText((LiveData<String>) object, fieldId);
        } else if (localFieldId == 4) {
            return onChangeShowOverlay((LiveData<Boolean>) object, fieldId);
        } else if (localFieldId == 5) {
            return onChangeHintText((LiveData<String>) object, fieldId);
        } else if (localFieldId == 6) {
            return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
        } else {
            if (localFieldId != 7) {
                return false;
            }
            return onChangeIsEnabled((LiveData<Boolean>) object, fieldId);
        }
    }


    /**
     * Bit 256 is part of every field mask in executeBindings(), so the next pass reads all eight LiveData
     * sources again from the new model.
     */
    @Override
    public void setViewModel(ScanQrCodeViewModel scanQrCodeViewModel) {
        this.viewModel = scanQrCodeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        // Id 5 is the one setVariable() accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each branch reads viewModel at click time, so a model set after the listeners were
        // attached still gets the click. With no model, or an id outside 1 to 4, the click is
        // ignored. Example: a tap on retryButton carries id 4 from mCallback4 and ends in
        // onRetryClick().
        boolean hasViewModel = false;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        ScanQrCodeViewModel scanQrCodeViewModel = this.viewModel;
                        if (scanQrCodeViewModel != null) {
                            hasViewModel = true;
                        }
                        if (hasViewModel) {
                            scanQrCodeViewModel.onRetryClick();
                        }
                    }
                } else {
                    ScanQrCodeViewModel scanQrCodeViewModel = this.viewModel;
                    if (scanQrCodeViewModel != null) {
                        hasViewModel = true;
                    }
                    if (hasViewModel) {
                        scanQrCodeViewModel.onActionClick();
                    }
                }
            } else {
                ScanQrCodeViewModel scanQrCodeViewModel = this.viewModel;
                if (scanQrCodeViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    scanQrCodeViewModel.onSubtitleClick();
                }
            }
        } else {
            ScanQrCodeViewModel scanQrCodeViewModel = this.viewModel;
            if (scanQrCodeViewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                scanQrCodeViewModel.onTitleClick();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are copied and cleared under the lock. Bits set by a change that arrives
            // after the copy remain for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScanQrCodeViewModel scanQrCodeViewModel = this.viewModel;
        String statusSubtitleValue;
        String errorMessageValue;
        boolean showOverlayValue;
        boolean isLoadingValue;
        String hintTextValue;
        String instructionTextValue;
        boolean scanEnabledValue;
        boolean isEnabledValue;
        boolean scanDisabled;
        // Bits 0-7 follow the observed LiveData fields, bit 8 the view model, bit 9 a full rebind.
        if ((1023 & dirty) != 0) {
            // Each block below gets its LiveData from the model, or null when there is no model.
            // It then registers that LiveData under the block's local id with
            // updateLiveDataRegistration, which replaces the previous observer, and reads the
            // current value. A null model therefore stops observation, and the values fall back to
            // false or null.
            if ((dirty & 769) != 0) {
                LiveData<Boolean> scanEnabled;
                if (scanQrCodeViewModel != null) {
                    scanEnabled = scanQrCodeViewModel.getScanEnabled();
                } else {
                    scanEnabled = null;
                }
                updateLiveDataRegistration(0, scanEnabled);
                // safeUnbox turns a null Boolean, from a missing LiveData or one not yet set, into
                // false.
                scanEnabledValue = ViewDataBinding.safeUnbox(scanEnabled != null ? scanEnabled.getValue() : null);
                // scanDisabled is the inverse of scanEnabled. retryButton and statusContainer
                // therefore always get the opposite visibility flag to infoText and contentLayout.
                scanDisabled = ViewDataBinding.safeUnbox(!scanEnabledValue);
            } else {
                // Defaults chosen when a bit is clear are never written. Each write block below
                // uses the same mask as the read block that fills its value.
                scanEnabledValue = false;
                scanDisabled = false;
            }
            if ((dirty & 770) != 0) {
                LiveData<String> instructionText;
                if (scanQrCodeViewModel != null) {
                    instructionText = scanQrCodeViewModel.getInstructionText();
                } else {
                    instructionText = null;
                }
                updateLiveDataRegistration(1, instructionText);
                if (instructionText != null) {
                    instructionTextValue = instructionText.getValue();
                } else {
                    instructionTextValue = null;
                }
            } else {
                instructionTextValue = null;
            }
            if ((dirty & 772) != 0) {
                LiveData<String> statusSubtitle;
                if (scanQrCodeViewModel != null) {
                    statusSubtitle = scanQrCodeViewModel.getStatusSubtitle();
                } else {
                    statusSubtitle = null;
                }
                updateLiveDataRegistration(2, statusSubtitle);
                if (statusSubtitle != null) {
                    statusSubtitleValue = statusSubtitle.getValue();
                } else {
                    statusSubtitleValue = null;
                }
            } else {
                statusSubtitleValue = null;
            }
            if ((dirty & 776) != 0) {
                LiveData<String> errorMessage;
                if (scanQrCodeViewModel != null) {
                    errorMessage = scanQrCodeViewModel.getErrorText();
                } else {
                    errorMessage = null;
                }
                updateLiveDataRegistration(3, errorMessage);
                if (errorMessage != null) {
                    errorMessageValue = errorMessage.getValue();
                } else {
                    errorMessageValue = null;
                }
            } else {
                errorMessageValue = null;
            }
            if ((dirty & 784) != 0) {
                LiveData<Boolean> errorVisible;
                if (scanQrCodeViewModel != null) {
                    errorVisible = scanQrCodeViewModel.getShowOverlay();
                } else {
                    errorVisible = null;
                }
                updateLiveDataRegistration(4, errorVisible);
                showOverlayValue = ViewDataBinding.safeUnbox(errorVisible != null ? errorVisible.getValue() : null);
            } else {
                showOverlayValue = false;
            }
            if ((dirty & 800) != 0) {
                LiveData<String> hintText;
                if (scanQrCodeViewModel != null) {
                    hintText = scanQrCodeViewModel.getHintText();
                } else {
                    hintText = null;
                }
                updateLiveDataRegistration(5, hintText);
                if (hintText != null) {
                    hintTextValue = hintText.getValue();
                } else {
                    hintTextValue = null;
                }
            } else {
                hintTextValue = null;
            }
            if ((dirty & 832) != 0) {
                LiveData<Boolean> isLoading;
                if (scanQrCodeViewModel != null) {
                    isLoading = scanQrCodeViewModel.getIsLoading();
                } else {
                    isLoading = null;
                }
                updateLiveDataRegistration(6, isLoading);
                isLoadingValue = ViewDataBinding.safeUnbox(isLoading != null ? isLoading.getValue() : null);
            } else {
                isLoadingValue = false;
            }
            if ((dirty & 896) != 0) {
                LiveData<Boolean> isEnabled;
                if (scanQrCodeViewModel != null) {
                    isEnabled = scanQrCodeViewModel.getIsEnabled();
                } else {
                    isEnabled = null;
                }
                updateLiveDataRegistration(7, isEnabled);
                isEnabledValue = ViewDataBinding.safeUnbox(isEnabled != null ? isEnabled.getValue() : null);
            } else {
                isEnabledValue = false;
            }
        } else {
            // Reached only when none of the ten bits is set. Every write mask lies inside 1023, so
            // no view is touched.
            scanDisabled = false;
            isEnabledValue = false;
            scanEnabledValue = false;
            statusSubtitleValue = null;
            instructionTextValue = null;
            isLoadingValue = false;
            errorMessageValue = null;
            showOverlayValue = false;
            hintTextValue = null;
        }
        if ((dirty & 512) != 0) {
            // Listeners are attached only on a full rebind. setViewModel() alone leaves the
            // attached listeners in place, and they reach the new model because onItemClick()
            // reads the field at click time.
            this.retryButton.setOnClickListener(this.mCallback4);
            this.titleText.setOnClickListener(this.mCallback1);
            this.subtitleText.setOnClickListener(this.mCallback2);
            this.actionButton.setOnClickListener(this.mCallback3);
        }
        if ((dirty & 769) != 0) {
            // Example: setViewModel(m) sets bit 256, and 769 & 256 is non-zero, so these four
            // views are updated from m's scanEnabled.
            ViewExtensionsKt.setViewVisible(this.retryButton, scanEnabledValue);
            ViewExtensionsKt.setViewVisible(this.infoText, scanDisabled);
            ViewExtensionsKt.setViewVisible(this.contentLayout, scanDisabled);
            ViewExtensionsKt.setViewVisible(this.statusContainer, scanEnabledValue);
        }
        // 832 = 512 + 256 + 64. For example, onFieldChange(6, ..., 0) sets bit 64, so executeBindings() sees dirty = 64 and
        // refreshes only these two views.
        if ((dirty & 832) != 0) {
            ViewExtensionsKt.setViewVisible(this.titleText, isLoadingValue);
            ViewExtensionsKt.setViewVisible(this.statusTextView, isLoadingValue);
        }
        if ((dirty & 784) != 0) {
            // subtitleText and messageText both take the showOverlay value, which was read from
            // getShowOverlay().
            ViewExtensionsKt.setViewVisible(this.subtitleText, showOverlayValue);
            ViewExtensionsKt.setViewVisible(this.messageText, showOverlayValue);
        }
        if ((dirty & 772) != 0) {
            // When the model is null, null is passed here.
            TextViewBindingAdapter.setText(this.messageText, statusSubtitleValue);
        }
        if ((dirty & 770) != 0) {
            // actionButton gets its text from instructionText here and its visibility from
            // isEnabled in the block below, so both bits affect it.
            TextViewBindingAdapter.setText(this.actionButton, instructionTextValue);
        }
        if ((dirty & 896) != 0) {
            ViewExtensionsKt.setViewVisible(this.actionButton, isEnabledValue);
        }
        if ((dirty & 776) != 0) {
            // errorMessageValue comes from getErrorText().
            TextViewBindingAdapter.setText(this.footerText, errorMessageValue);
        }
        if ((dirty & 800) != 0) {
            TextViewBindingAdapter.setText(this.hintText, hintTextValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * This replaces the flags instead of ORing them. 512 is inside every mask in executeBindings(), so the next
     * pass reads every field again and attaches the click listeners again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    private ScanQrCodeBinding2(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The 8 is the number of observed fields. It must cover every local id, 0 to 7, used in
        // updateLiveDataRegistration and onFieldChange().
        super(bindingComponent, view, 8, (LottieAnimationView) views[13], (LinearLayout) views[15], (Button) views[11], (TextView) views[7], (TextView) views[9], (TextView) views[6], (Guideline) views[16], (TextView) views[5], (LinearLayout) views[14], (ConstraintLayout) views[4], (Button) views[10], (TextView) views[3], (LottieAnimationView) views[12], (TextView) views[2]);
        // This clears the tags mapBindings used to find these views, from the superclass fields to
        // the three views held in this class.
        this.retryButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        this.infoText.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.statusContainer = (LinearLayout) views[1];
        this.statusContainer.setTag(null);
        this.statusTextView = (TextView) views[8];
        this.statusTextView.setTag(null);
        this.actionButton.setTag(null);
        this.footerText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(view);
        // These are assigned before invalidateAll() so the listeners exist when the full rebind attaches them.
        // Each id here must match a branch in onItemClick.
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback2 = new ClickListener(this, 2);
        // This must run last, after the listeners are assigned, so the scheduled full pass
        // attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 matches the notifyPropertyChanged() call in setViewModel(). Any other id returns
        // false.
        if (5 == variableId) {
            setViewModel((ScanQrCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
