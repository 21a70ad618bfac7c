/*
 * Top-level body of the get-templates call; data holds categories and templates, and message and
 * status are read in.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Templates response model for serialization
 */

public class TemplatesResponse {

    @SerializedName("data")
    private HomeData data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    public HomeData getData() {
        return data;
    }
}
