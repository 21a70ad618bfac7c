package app.model;

import f.e.e.v.c_2;

import java.util.ArrayList;

public class TemplateListData {

    @c_2("templates")
    private ArrayList<Template> templates;

    /**
     * Returns the stored list itself, so callers share it and can change it.
     */
    public ArrayList<Template> getTemplates() {
        return templates;
    }
}
