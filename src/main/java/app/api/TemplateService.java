/*
 * Declares the two POST calls that Retrofit turns into requests; both send their arguments as URL
 * query parameters, not as a body.
 */
package app.api;

import app.model.TemplateListResponse;
import app.model.TemplatesResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TemplateService {

    @POST("get-templates")
    Call<TemplatesResponse> fetchTemplates(@Query("sort_by") String sortBy);

    /**
     * The category name goes into sort_by and the id, as a string, into cat_id.
     */
    @POST("get-cat-templates")
    Call<TemplateListResponse> fetchCategoryTemplates(@Query("sort_by") String catName, @Query("cat_id") String id);
}
