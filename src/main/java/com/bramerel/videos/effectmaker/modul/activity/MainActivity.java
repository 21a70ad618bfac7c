/*
 * Shows template categories as tabs of a ViewPager. onCreate binds the views, shows a progress
 * dialog the user cannot cancel and starts loadCategory for "popular". The Retrofit callback
 * stores the response, takes its category list into categories and calls setupViewPager, which
 * trims that list, binds a CategoryPagerAdapter and gives the tabs icon views. The dialog is
 * dismissed by the callback when the activity is still alive, and again in onDestroy; categories
 * is replaced by each successful answer and then changed in place.
 */
package com.bramerel.videos.effectmaker.modul.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bramerel.videos.effectmaker.modul.adapter.CategoryPagerAdapter;
import com.bramerel.videos.effectmaker.modul.ads.AdManager;
import app.api.ApiClient;
import app.api.TemplateService;
import app.model.Category;
import app.model.TemplatesResponse;
import com.powerpixelphotos.musicwavebeat.animationeffectvideomaker.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Body of the latest answer; it is set to null when an answer arrives without a body.
     */
    public TemplatesResponse response;
    /**
     * Category key that onCreate passes to the first fetch.
     */
    public String category = "popular";
    public ProgressDialog progressDialog;
    /**
     * Starts empty and is replaced by the list from each successful response; setupViewPager then
     * removes entries from that same list object.
     */
    public ArrayList<Category> categories = new ArrayList<>();

    /**
     * alfa is not read. The call runs asynchronously, and both outcomes dismiss the dialog that
     * onCreate shows, unless the activity is destroyed by then. An answer with an error status
     * has no body and is taken as a failure.
     */
    public void loadCategory(boolean alfa, String category){
        // The service comes from ApiClient.createRetrofit() on each call, so every load goes
        // through a fresh create(TemplateService.class).
        TemplateService apiService = ApiClient.createRetrofit().create(TemplateService.class);
        apiService.fetchTemplates(category).enqueue(new Callback<TemplatesResponse>() {
            @Override
            public void onFailure(Call<TemplatesResponse> call, Throwable t) {
                // onFailure is also entered from onResponse when the body is null, so it cancels
                // whichever call object it is given.
                call.cancel();
                // Once the activity is destroyed, neither the toast nor the dismiss runs;
                // onDestroy has already dismissed the dialog.
                if (isDestroyed()) {
                    return;
                }
                Toast.makeText(MainActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
                // The dialog is not cancellable, so this dismiss, the one in onResponse or the one
                // in onDestroy is what ends the wait.
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<TemplatesResponse> call, Response<TemplatesResponse> groupResponse) {
                if (isDestroyed()) {
                    return;
                }
                response = groupResponse.body();
                if (response == null) {
                    // An answer with no body goes through the same failure path, with an
                    // HttpException built from the response, so the user sees the same toast.
                    onFailure(call, new HttpException(groupResponse));
                    return;
                }
                // The list from the response is used as is, so the removals in setupViewPager
                // change the response's own list.
                categories = response.getData().getCategories();
                // The pager is built before the dialog is dismissed, so the tabs are already in
                // place when the dialog goes.
                setupViewPager();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Entries at positions 1 and 10 of the fetched list, where there are such, are dropped before
     * binding. addTabIcons gives icons to tabs 0 to 21, those that exist.
     */
    public void setupViewPager(){
        // Removed from the highest index down so the earlier removal does not shift the later one
        int[] remIndices = {1,10};
        // remIndices[i] is an int, so List.remove(int) removes by position, not by value. With 12
        // entries, index 10 goes first and then index 1, leaving 10 entries. With 5 entries, only
        // index 1 is removed.
        for (int i = remIndices.length-1; i >=0 ; i--) {
            if (remIndices[i] < categories.size()) {
                categories.remove(remIndices[i]);
            }
        }
        // Linking the TabLayout before setting the adapter lets it build one tab per page when the
        // adapter arrives; addTabIcons needs those tabs, so it runs last.
        tabLayout.setupWithViewPager(viewPager);
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories);
        viewPager.setAdapter(adapter);
        addTabIcons();
    }

    /** Sets the icon of the tab at the position, where there is such a tab. */
    private void setTabIcon(int position, ImageView icon) {
        // getTabAt returns null for a position outside the tab count, so with fewer categories the
        // later icons are built but not attached.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.setCustomView(icon);
        }
    }

    /**
     * Icons are tied to tab positions after the removals in setupViewPager. If remIndices or the
     * server's order changes, each drawable lands on whatever category now sits at that position.
     * Every icon gets 5 px of padding on each side.
     */
    public final void addTabIcons() {

        ImageView imageView0 = new ImageView(this);
        imageView0.setPadding(5,5,5,5);
        imageView0.setImageResource(R.drawable.btn_tres);
        // The tab shows this ImageView in place of its default view.
        setTabIcon(0, imageView0);

        ImageView imageView1 = new ImageView(this);
        imageView1.setPadding(5,5,5,5);
        imageView1.setImageResource(R.drawable.btn_indi);
        setTabIcon(1, imageView1);

        ImageView imageView2= new ImageView(this);
        imageView2.setPadding(5,5,5,5);
        imageView2.setImageResource(R.drawable.btn_love);
        setTabIcon(2, imageView2);

        ImageView imageView3= new ImageView(this);
        imageView3.setPadding(5,5,5,5);
        imageView3.setImageResource(R.drawable.btn_news);
        setTabIcon(3, imageView3);

        ImageView imageView4 = new ImageView(this);
        imageView4.setPadding(5,5,5,5);
        imageView4.setImageResource(R.drawable.btn_magica);
        setTabIcon(4, imageView4);

        ImageView imageView5= new ImageView(this);
        imageView5.setPadding(5,5,5,5);
        imageView5.setImageResource(R.drawable.btn_heart);
        setTabIcon(5, imageView5);

        ImageView imageView6= new ImageView(this);
        imageView6.setPadding(5,5,5,5);
        imageView6.setImageResource(R.drawable.btn_dialog);
        setTabIcon(6, imageView6);
        ImageView imageView7= new ImageView(this);
        imageView7.setPadding(5,5,5,5);
        imageView7.setImageResource(R.drawable.btn_lyrica);
        setTabIcon(7, imageView7);
        ImageView imageView8= new ImageView(this);
        imageView8.setPadding(5,5,5,5);
        imageView8.setImageResource(R.drawable.btn_birthd);
        setTabIcon(8, imageView8);

        ImageView imageView9= new ImageView(this);
        imageView9.setPadding(5,5,5,5);
        imageView9.setImageResource(R.drawable.btn_maker);
        setTabIcon(9, imageView9);

        ImageView imageView10= new ImageView(this);
        imageView10.setPadding(5,5,5,5);
        imageView10.setImageResource(R.drawable.btn_nacra);
        setTabIcon(10, imageView10);

        ImageView imageView11= new ImageView(this);
        imageView11.setPadding(5,5,5,5);
        imageView11.setImageResource(R.drawable.btn_fried);
        setTabIcon(11, imageView11);

        ImageView imageView12= new ImageView(this);
        imageView12.setPadding(5,5,5,5);
        imageView12.setImageResource(R.drawable.btn_aug);
        setTabIcon(12, imageView12);

        ImageView imageView13= new ImageView(this);
        imageView13.setPadding(5,5,5,5);
        imageView13.setImageResource(R.drawable.btn_valen);
        setTabIcon(13, imageView13);

        ImageView imageView14= new ImageView(this);
        imageView14.setPadding(5,5,5,5);
        imageView14.setImageResource(R.drawable.btn_holi);
        setTabIcon(14, imageView14);

        ImageView imageView15= new ImageView(this);
        imageView15.setPadding(5,5,5,5);
        imageView15.setImageResource(R.drawable.btn_rakj);
        setTabIcon(15, imageView15);

        ImageView imageView16= new ImageView(this);
        imageView16.setPadding(5,5,5,5);
        imageView16.setImageResource(R.drawable.btn_janma);
        setTabIcon(16, imageView16);

        ImageView imageView17= new ImageView(this);
        imageView17.setPadding(5,5,5,5);
        imageView17.setImageResource(R.drawable.btn_ganes);
        setTabIcon(17, imageView17);

        ImageView imageView18= new ImageView(this);
        imageView18.setPadding(5,5,5,5);
        imageView18.setImageResource(R.drawable.btn_mahade);
        setTabIcon(18, imageView18);

        ImageView imageView19= new ImageView(this);
        imageView19.setPadding(5,5,5,5);
        imageView19.setImageResource(R.drawable.btn_diwa);
        setTabIcon(19, imageView19);

        ImageView imageView20= new ImageView(this);
        imageView20.setPadding(5,5,5,5);
        imageView20.setImageResource(R.drawable.btn_chir);
        setTabIcon(20, imageView20);

        ImageView imageView21= new ImageView(this);
        imageView21.setPadding(5,5,5,5);
        imageView21.setImageResource(R.drawable.btn_twi);
        setTabIcon(21, imageView21);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fullscreen is set on the window after the layout is inflated and applies to this
        // activity only.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView back = findViewById(R.id.mainBack);
        AdManager.getInstance().loadBanner(this, findViewById(R.id.banner_container1));
        back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        tabLayout = findViewById(R.id.tabCat);
        viewPager = findViewById(R.id.viewCat);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait Fetch data");
        // Touches and back cannot close the dialog, so the screen stays blocked until a fetch
        // callback or onDestroy dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // This catch only sees exceptions thrown while the request is built and enqueued; network
        // and HTTP errors arrive later in onFailure.
        try {
            loadCategory(false, category);
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity when
        // the fetch is still pending.
        progressDialog.dismiss();
        super.onDestroy();
    }

}
