/*
 * Holds what a render needs: output width and height, a name, JSON arrays of layers and effects,
 * and an output path set later.
 */
package app.model;

import org.json.JSONArray;

public class TemplateConfig {

    public int width;
    public String name;
    public JSONArray effects;
    public JSONArray layers;
    /**
     * Stays null until setOutputPath is called.
     */
    public String outputPath = null;
    public int height;

    /**
     * Height comes before width in the arguments, the reverse of the getter names' usual pairing;
     * swapping them at a call site transposes the output size.
     */
    public TemplateConfig(String srcPath, int h, int w, String name, JSONArray layer, JSONArray effect) {
        this.width = w;
        this.height = h;
        this.name = name;
        this.layers = layer;
        this.effects = effect;
    }

    public int getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }

    public JSONArray getEffects() {
        return effects;
    }

    public JSONArray getLayers() {
        return layers;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public int getHeight() {
        return height;
    }

    public void setOutputPath(String output) {
        outputPath = output;
    }
}
