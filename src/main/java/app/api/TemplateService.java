package app.api;

import app.model.TemplateListResponse;
import app.model.TemplatesResponse;

import l.a0.o;
import l.a0.t;
import l.d_2;

public interface TemplateService {

    @o("get-templates")
    d_2<TemplatesResponse> fetchTemplates(@t("sort_by") String sortBy);

    /**
     * The category name is sent under the sort_by key, and the id under cat_id.
     */
    @o("get-cat-templates")
    d_2<TemplateListResponse> fetchCategoryTemplates(@t("sort_by") String catName, @t("cat_id") String id);
}
