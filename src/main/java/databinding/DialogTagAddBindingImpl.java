/*
 * Keeps the tag dialog's label text in step with a LiveData string from the view model. Setting
 * the view model, a LiveData change, or invalidateAll each sets a dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits, re-registers the observer on the current
 * LiveData in slot 0, and copies its value into tagNameLabel.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.tags3.TagAddViewModel;

import co.miteno.miteno.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class DialogTagAddBindingImpl extends DialogTagAddBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Only the input gets an id entry here. The label sits at index 1 and has its tag cleared in
    // the constructor, and index 0 is the root.
    viewsWithIds.put(R.id.tagNameInput, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The bits mean 0x1 for a LiveData change, 0x2 for a replaced view model and 0x4 for full
   * invalidation. The starting value of -1 sets all of them for the first pass.
   */
  private long dirtyFlags = -1L;

  public DialogTagAddBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private boolean onChangeViewModelData(LiveData<String> viewModelData, int fieldId) {
    // Returning true makes the base class schedule a rebind. For any other field id nothing is
    // marked.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable TagAddViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelDataString = null;
    LiveData<String> viewModelData = null;
    TagAddViewModel viewModel = mViewModel;

    // Mask 0x7 covers all three bits, so any trigger reloads the LiveData. For example,
    // setViewModel leaves 0x2, and 0x2 & 0x7 = 2, which is non-zero.
    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.getAddLabel()
        viewModelData = viewModel.getAddLabel();
      }
      // Called even when viewModelData is null, which drops the observer on the previous LiveData,
      // so a replaced or cleared view model no longer updates the label.
      updateLiveDataRegistration(0, viewModelData);

      if (viewModelData != null) {
        // read viewModel.getAddLabel().getValue()
        viewModelDataString = viewModelData.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // With no view model, or no value yet, the label is set to null.
      TextViewBindingAdapter.setText(this.tagNameLabel, viewModelDataString);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingIndex) {
    switch(localFieldId) {
      case 0 :
      return onChangeViewModelData((LiveData<String>) variable, bindingIndex);
    }
    return false;
  }

  private DialogTagAddBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field reserves slot 0 for the LiveData registration.
    super(bindingComponent, root, 1
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tagNameLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((TagAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
