/*
 * Screen contract for the vehicle edit presenter. It supplies the local option lists for each
 * spinner field, shows the built field rows, and reports progress, save results and errors to the
 * user.
 */
package app.callbacks2;

import java.util.List;

import mvp.BaseView;

public interface VehicleEditView extends BaseView {
    void onModelsLoaded();

    void showProgress();

    void onSaveSuccess();

    void showSaveFailure();

    List<String> getMakeOptions();

    List<String> getModelOptions(String make);

    List<String> getYearOptions();

    void showFields(List<FieldState> fields);

    List<String> getEngineSizeOptions();

    List<String> getFuelTypeOptions();

    List<String> getFuelTrimOptions();

    List<String> getTransmissionOptions();

    List<String> getColourOptions();

    String getDefaultColour();

    void showError(int resId);

    void showModelError();

    void showLoadError();
}
