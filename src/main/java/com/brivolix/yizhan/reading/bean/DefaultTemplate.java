/*
 * Serializable holder for the six image and label strings that requestTemplate in ReadingPresenter
 * delivers to the view's onTemplateSuccess.
 */
package com.brivolix.yizhan.reading.bean;

import java.io.Serializable;

/**
 * Plain getters and setters, with no validation or defaults, so any field stays null until it is
 * set.
 */
public class DefaultTemplate implements Serializable {
    private String backgroundImage;
    private String borderUp;
    private String borderDown;
    private String bottomIcon;
    private String button;
    private String topIcon;

    public String getTopIcon() {
        return topIcon;
    }

    public void setTopIcon(String topIcon) {
        this.topIcon = topIcon;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBorderUp() {
        return borderUp;
    }

    public void setBorderUp(String borderUp) {
        this.borderUp = borderUp;
    }

    public String getBorderDown() {
        return borderDown;
    }

    public void setBorderDown(String borderDown) {
        this.borderDown = borderDown;
    }

    public String getBottomIcon() {
        return bottomIcon;
    }

    public void setBottomIcon(String bottomIcon) {
        this.bottomIcon = bottomIcon;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }
}
