package app.model;

import f.e.e.v.c_2;

import java.util.ArrayList;

public class HomeData {

    /**
     * Only categories has a getter, and it is null until assigned.
     */
    @c_2("categories")
    private ArrayList<Category> categories;

    @c_2("templates")
    private ArrayList<Template> templates;

    public ArrayList<Category> getCategories() {
        return categories;
    }
}
