/*
 * Holds a name with JSON arrays of video and audio clips.
 */
package app.model;

import org.json.JSONArray;

public class ExportData {
    public String name;
    public JSONArray videoClips;
    public JSONArray audioClips;

    /**
     * n becomes the name; the arrays are stored as passed, so later changes to them show through
     * the getters.
     */
    public ExportData(String s, String n, JSONArray vClips, JSONArray aClips) {
        this.name = n;
        this.videoClips = vClips;
        this.audioClips = aClips;

    }

    public JSONArray getAudioClips() {
        return audioClips;
    }

    public JSONArray getVideoClips() {
        return videoClips;
    }

    public String getName() {
        return name;
    }
}
