// Stand-in for the codemybrainsout onboarder library, which is not served: one onboarding page
// (title, description and image resources, plus optional colour resources; 0 means not set).
package com.codemybrainsout.onboarder;

/**
 * The three content ids are fixed at construction, while each colour id stays 0 until its setter
 * runs and may be replaced later.
 */
public class OnboardingCard {

    private final int titleResId;
    private final int descriptionResId;
    private final int imageResId;
    private int backgroundColorResId;
    private int titleColorResId;
    private int descriptionColorResId;

    public OnboardingCard(int titleResId, int descriptionResId, int imageResId) {
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.imageResId = imageResId;
    }

    public void setBackgroundColor(int colorResId) {
        backgroundColorResId = colorResId;
    }

    public void setTitleColor(int colorResId) {
        titleColorResId = colorResId;
    }

    public void setDescriptionColor(int colorResId) {
        descriptionColorResId = colorResId;
    }

    public int getTitleResourceId() {
        return titleResId;
    }

    public int getDescriptionResourceId() {
        return descriptionResId;
    }

    public int getImageResourceId() {
        return imageResId;
    }

    public int getBackgroundColor() {
        return backgroundColorResId;
    }

    public int getTitleColor() {
        return titleColorResId;
    }

    public int getDescriptionColor() {
        return descriptionColorResId;
    }
}
