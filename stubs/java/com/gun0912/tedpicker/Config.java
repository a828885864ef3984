// Stand-in for TedPicker's com.gun0912.tedpicker.Config: the settings ImagePickerActivity reads
// (the camera ones are kept but unused: the stand-in picker has no camera).
package com.gun0912.tedpicker;

public class Config {
    int cameraHeight;
    int toolbarTitleRes;
    int selectionMin = 0;
    int selectionLimit = Integer.MAX_VALUE;
    int selectedBottomHeight;
    int selectedBottomColor;
    int cameraBtnImage;

    public void setCameraHeight(int dimenRes) {
        cameraHeight = dimenRes;
    }

    public void setToolbarTitleRes(int stringRes) {
        toolbarTitleRes = stringRes;
    }

    public void setSelectionMin(int min) {
        selectionMin = min;
    }

    public void setSelectionLimit(int limit) {
        selectionLimit = limit;
    }

    public void setSelectedBottomHeight(int dimenRes) {
        selectedBottomHeight = dimenRes;
    }

    public void setSelectedBottomColor(int colorRes) {
        selectedBottomColor = colorRes;
    }

    public void setCameraBtnImage(int drawableRes) {
        cameraBtnImage = drawableRes;
    }
}
