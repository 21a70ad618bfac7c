/*
 * Gson target for the data object of a category reply, holding its template list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TemplateListData {

    @SerializedName("templates")
    private ArrayList<Template> templates;

    public ArrayList<Template> getTemplates() {
        return templates;
    }
}
