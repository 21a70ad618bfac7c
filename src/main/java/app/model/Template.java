/*
 * Gson-mapped template with size, id, hot and new flags, thumbnail, title, video and zip links,
 * and a creation time; Serializable.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Template model class
 */

public class Template implements Serializable {

    /**
     * Stays 50 when the JSON has no height key, because Gson builds the object through the
     * no-argument constructor before it sets fields.
     */
    @SerializedName("height")
    private int height = 50;

    @SerializedName("id")
    private int id;

    @SerializedName("is_hot")
    private boolean isHot;

    @SerializedName("is_new")
    private boolean isNew;

    @SerializedName("thumb_url")
    private String thumbUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("video_url")
    private String videoUrl;

    /**
     * Likewise 100 when the width key is absent.
     */
    @SerializedName("width")
    private int width = 100;

    @SerializedName("created")
    private long createdAt;

    /**
     * Starts as an empty string rather than null when the key is absent; an explicit JSON null
     * still sets it to null.
     */
    @SerializedName("zip")
    private String zip = "";

    @SerializedName("zip_url")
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
