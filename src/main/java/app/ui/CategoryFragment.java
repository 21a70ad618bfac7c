/*
 * Shows one category's templates in a list. newInstance stores the id and name as arguments;
 * onCreateView reads them, finds the views and calls loadTemplates, which requests that category
 * from the API asynchronously. The reply either fills the RecyclerView with a TemplateAdapter or
 * shows the empty text, and the progress bar is hidden in every case. Tapping a template opens
 * PlayVideoActivity with that template.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TemplateAdapter;
import app.api.ApiClient;
import app.api.TemplateService;
import app.model.Template;
import app.model.TemplateListResponse;

import com.bramerel.videos.effectmaker.modul.activity.PlayVideoActivity;
import com.powerpixelphotos.musicwavebeat.animationeffectvideomaker.R;

import java.util.ArrayList;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CategoryFragment extends Fragment implements TemplateAdapter.ItemClickListener {

    public int categoryId;
    public Context context;
    public TemplateAdapter adapter;
    public String categoryName;
    public RecyclerView recyclerView;
    public View rootView;
    public TextView emptyView;
    public TemplateListResponse response;
    public ProgressBar progressBar;
    public ArrayList<Template> templates = new ArrayList<>();

    /**
     * The keys catName and catID must match those read in onCreateView.
     */
    public static Fragment newInstance(int catId, String catName) {
        Fragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("catName", catName);
        bundle.putInt("catID", catId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the context captured in onCreateView.
     */
    @Override
    public void onItemClick(int position, Template template) {
        // The template is turned into a string by toJson and attached under the video_object extra.
        Intent videoIntent = new Intent(context, PlayVideoActivity.class);
        videoIntent.putExtra("video_object", new Gson().toJson(template));
        context.startActivity(videoIntent);
    }

    /**
     * Builds a fresh Retrofit client each time and enqueues the request; Retrofit on Android
     * delivers the callbacks on the main thread, so they change the views found in onCreateView
     * directly.
     */
    public void loadTemplates() {
        Retrofit retrofit = ApiClient.createRetrofit();
        TemplateService service = retrofit.create(TemplateService.class);
        Call<TemplateListResponse> call = service.fetchCategoryTemplates(categoryName, String.valueOf(categoryId));
        call.enqueue(new Callback<TemplateListResponse>() {

            @Override
            public void onResponse(Call<TemplateListResponse> call, Response<TemplateListResponse> response) {
                // body() is null for a non-2xx reply; the NullPointerException on getData is then
                // caught below and falls through to the empty view.
                CategoryFragment.this.response = response.body();
                try {
                    if (CategoryFragment.this.response.getData() != null) {
                        // Replaces the list field with the parsed list, which may be null.
                        CategoryFragment.this.templates = CategoryFragment.this.response.getData().getTemplates();
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Data without a templates key shows the empty text but leaves the
                        // RecyclerView visible.
                        if (CategoryFragment.this.templates != null) {
                            adapter = new TemplateAdapter(CategoryFragment.this.templates, context, CategoryFragment.this);
                            recyclerView.setAdapter(adapter);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        // Skips the fallback below, which covers null data and any exception.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when data is null or the try threw, for example with a null body.
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<TemplateListResponse> call, Throwable t) {
                // On failure the call is cancelled, and the empty view replaces the progress bar.
                call.cancel();
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Assumes arguments were set, as newInstance does, and that container is not null, since both
     * are read here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, container, false);
        categoryName = getArguments().getString("catName");
        categoryId = getArguments().getInt("catID");
        context = container.getContext();
        recyclerView = rootView.findViewById(R.id.catData);
        emptyView = rootView.findViewById(R.id.text_no_data);
        progressBar = rootView.findViewById(R.id.progressCat);
        // Called after the views are bound, because the callbacks update them.
        loadTemplates();
        return rootView;
    }
}
