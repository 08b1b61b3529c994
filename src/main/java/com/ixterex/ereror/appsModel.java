/*
 * Plain data holder shared by both lists: feed posts fill name, text and image, while drawer apps
 * fill name, image and pakageApp; fields that are never set stay null.
 */
package com.ixterex.ereror;

public class appsModel {

    private String name;
    private String image;
    private String text;
    /**
     * A null or empty value hides the row in NavigationAdapter.
     */
    private String pakageApp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPakageApp() {
        return pakageApp;
    }

    public void setPakageApp(String pakageApp) {
        this.pakageApp = pakageApp;
    }
}
