/*
 * Category as Gson reads it from the JSON keys in each annotation; Serializable, and exposes its
 * id and name.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Category model for serialization
 */

public class Category implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
