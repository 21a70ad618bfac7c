package app.model;

import f.e.e.v.c_2;

import java.io.Serializable;

/**
 * Template model class
 */

public class Template implements Serializable {

    /**
     * height and width start at 50 and 100, so those values remain whenever nothing assigns them.
     */
    @c_2("height")
    private int height = 50;

    @c_2("id")
    private int id;

    @c_2("is_hot")
    private boolean isHot;

    @c_2("is_new")
    private boolean isNew;

    @c_2("thumb_url")
    private String thumbUrl;

    @c_2("title")
    private String title;

    @c_2("video_url")
    private String videoUrl;

    @c_2("width")
    private int width = 100;

    @c_2("created")
    private long createdAt;

    /**
     * zip starts as an empty string rather than null. Every field is a primitive or String, which
     * keeps the class Serializable.
     */
    @c_2("zip")
    private String zip = "";

    @c_2("zip_url")
    private String zipUrl;

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isNew() {
        return isNew;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public String getZip() {
        return zip;
    }

    public String getZipUrl() {
        return zipUrl;
    }
}
