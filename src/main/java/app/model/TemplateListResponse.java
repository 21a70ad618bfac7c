/*
 * Top-level body of the category templates call; only data is exposed, while message and status
 * are read in.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * List of template model for serialization
 */

public class TemplateListResponse {

    @SerializedName("data")
    private TemplateListData data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    public TemplateListData getData() {
        return data;
    }
}
