package app.model;

import f.e.e.v.c_2;

/**
 * Templates response model for serialization
 */

public class TemplatesResponse {

    /**
     * Only data has a getter; message and status are not exposed.
     */
    @c_2("data")
    private HomeData data;

    @c_2("message")
    private String message;

    @c_2("status")
    private boolean status;

    public HomeData getData() {
        return data;
    }
}
