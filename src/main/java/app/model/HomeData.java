/*
 * Gson target for the data object of the get-templates reply; a list stays null when its key is
 * absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeData {

    @SerializedName("categories")
    private ArrayList<Category> categories;

    @SerializedName("templates")
    private ArrayList<Template> templates;

    public ArrayList<Category> getCategories() {
        return categories;
    }
}
