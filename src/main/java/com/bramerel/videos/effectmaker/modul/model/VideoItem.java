/*
 * Immutable, set once through the constructor and read only through getters.
 */
package com.bramerel.videos.effectmaker.modul.model;

/**
 * One saved video: its file name and path, and its height and width in pixels.
 */
public class VideoItem {

    private final String name;
    private final String path;
    private final int height;
    private final int width;

    /**
     * Takes height before width, the reverse of the usual width-by-height order, so callers must
     * pass them in this order.
     */
    public VideoItem(String name, String path, int height, int width) {
        this.name = name;
        this.path = path;
        this.height = height;
        this.width = width;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
