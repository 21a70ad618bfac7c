package app.model;

import f.e.e.v.c_2;

import java.io.Serializable;

/**
 * Category model for serialization
 */

public class Category implements Serializable {

    /**
     * imageUrl has no getter; only id and name are exposed.
     */
    @c_2("id")
    private int id;

    @c_2("image_url")
    private String imageUrl;

    @c_2("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
