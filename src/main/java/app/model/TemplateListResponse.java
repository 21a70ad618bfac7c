package app.model;

import f.e.e.v.c_2;

/**
 * List of template model for serialization
 */

public class TemplateListResponse {

    @c_2("data")
    private TemplateListData data;

    @c_2("message")
    private String message;

    @c_2("status")
    private boolean status;

    /**
     * Returns null when no data was set; CategoryFragment checks this before reading templates.
     */
    public TemplateListData getData() {
        return data;
    }
}
