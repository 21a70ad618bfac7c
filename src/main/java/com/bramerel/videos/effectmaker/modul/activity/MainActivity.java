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
import retrofit2.Response;

/**
 * Fetches template categories and shows one tab per category, each with a fixed icon per position.
 */
public class MainActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TemplatesResponse response;
    public String category = "popular";
    public ProgressDialog progressDialog;
    public ArrayList<Category> categories = new ArrayList<>();

    /**
     * alfa is not read. The call runs asynchronously, and both outcomes dismiss the dialog that
     * onCreate shows.
     */
    public void loadCategory(boolean alfa, String category){
        TemplateService apiService = ApiClient.createRetrofit().create(TemplateService.class);
        apiService.fetchTemplates(category).enqueue(new Callback<TemplatesResponse>() {
            @Override
            public void onFailure(Call<TemplatesResponse> call, Throwable t) {
                call.cancel();
                Toast.makeText(MainActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<TemplatesResponse> call, Response<TemplatesResponse> groupResponse) {
                response = groupResponse.body();
                // Replaces the whole list rather than appending, so the removals in setupViewPager
                // apply to fresh data each time.
                categories = response.getData().getCategories();
                setupViewPager();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Entries at positions 1 and 10 of the fetched list are dropped before binding. addTabIcons
     * then reaches tab 21, so at least 22 categories must remain, which means at least 24 must be
     * fetched. With fewer, getTabAt returns null for the missing positions.
     */
    public void setupViewPager(){
        // Removed from the highest index down so the earlier removal does not shift the later one
        int[] remIndices = {1,10};
        // Example with c0..c11: removing index 10 and then index 1 drops c10 and c1. The opposite
        // order would drop c1 and then c11.
        for (int i = remIndices.length-1; i >=0 ; i--) {
            categories.remove(remIndices[i]);
        }
        // The tabs are linked before the adapter is set. Setting the adapter then repopulates the
        // tabs from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories);
        viewPager.setAdapter(adapter);
        // This has to run after setAdapter, because the tabs exist only once the adapter has
        // populated them. The custom icon views replace the text titles.
        addTabIcons();
    }

    /**
     * Icons are bound to tab positions, not to categories. If the server order or the removed
     * indices change, a category gets another category's icon.
     */
    public final void addTabIcons() {

        ImageView imageView0 = new ImageView(this);
        // setPadding takes pixels, so the 5 px inset is not scaled to screen density.
        imageView0.setPadding(5,5,5,5);
        imageView0.setImageResource(R.drawable.btn_tres);
        tabLayout.getTabAt(0).setCustomView(imageView0);

        ImageView imageView1 = new ImageView(this);
        imageView1.setPadding(5,5,5,5);
        imageView1.setImageResource(R.drawable.btn_indi);
        tabLayout.getTabAt(1).setCustomView(imageView1);

        ImageView imageView2= new ImageView(this);
        imageView2.setPadding(5,5,5,5);
        imageView2.setImageResource(R.drawable.btn_love);
        tabLayout.getTabAt(2).setCustomView(imageView2);

        ImageView imageView3= new ImageView(this);
        imageView3.setPadding(5,5,5,5);
        imageView3.setImageResource(R.drawable.btn_news);
        tabLayout.getTabAt(3).setCustomView(imageView3);

        ImageView imageView4 = new ImageView(this);
        imageView4.setPadding(5,5,5,5);
        imageView4.setImageResource(R.drawable.btn_magica);
        tabLayout.getTabAt(4).setCustomView(imageView4);

        ImageView imageView5= new ImageView(this);
        imageView5.setPadding(5,5,5,5);
        imageView5.setImageResource(R.drawable.btn_heart);
        tabLayout.getTabAt(5).setCustomView(imageView5);

        ImageView imageView6= new ImageView(this);
        imageView6.setPadding(5,5,5,5);
        imageView6.setImageResource(R.drawable.btn_dialog);
        tabLayout.getTabAt(6).setCustomView(imageView6);
        ImageView imageView0x7= new ImageView(this);
        imageView0x7.setPadding(5,5,5,5);
        imageView0x7.setImageResource(R.drawable.btn_lyrica);
        tabLayout.getTabAt(7).setCustomView(imageView0x7);
        ImageView imageView0x8= new ImageView(this);
        imageView0x8.setPadding(5,5,5,5);
        imageView0x8.setImageResource(R.drawable.btn_birthd);
        tabLayout.getTabAt(8).setCustomView(imageView0x8);

        ImageView imageView0x9= new ImageView(this);
        imageView0x9.setPadding(5,5,5,5);
        imageView0x9.setImageResource(R.drawable.btn_maker);
        tabLayout.getTabAt(9).setCustomView(imageView0x9);

        ImageView imageView0xA= new ImageView(this);
        imageView0xA.setPadding(5,5,5,5);
        imageView0xA.setImageResource(R.drawable.btn_nacra);
        tabLayout.getTabAt(10).setCustomView(imageView0xA);

        ImageView imageView0xB= new ImageView(this);
        imageView0xB.setPadding(5,5,5,5);
        imageView0xB.setImageResource(R.drawable.btn_fried);
        tabLayout.getTabAt(11).setCustomView(imageView0xB);

        ImageView imageView0xC= new ImageView(this);
        imageView0xC.setPadding(5,5,5,5);
        imageView0xC.setImageResource(R.drawable.btn_aug);
        tabLayout.getTabAt(12).setCustomView(imageView0xC);

        ImageView imageView0xD= new ImageView(this);
        imageView0xD.setPadding(5,5,5,5);
        imageView0xD.setImageResource(R.drawable.btn_valen);
        tabLayout.getTabAt(13).setCustomView(imageView0xD);

        ImageView imageView0xE= new ImageView(this);
        imageView0xE.setPadding(5,5,5,5);
        imageView0xE.setImageResource(R.drawable.btn_holi);
        tabLayout.getTabAt(14).setCustomView(imageView0xE);

        ImageView imageView0xF= new ImageView(this);
        imageView0xF.setPadding(5,5,5,5);
        imageView0xF.setImageResource(R.drawable.btn_rakj);
        tabLayout.getTabAt(15).setCustomView(imageView0xF);

        ImageView imageView0x10= new ImageView(this);
        imageView0x10.setPadding(5,5,5,5);
        imageView0x10.setImageResource(R.drawable.btn_janma);
        tabLayout.getTabAt(16).setCustomView(imageView0x10);

        ImageView imageView0x11= new ImageView(this);
        imageView0x11.setPadding(5,5,5,5);
        imageView0x11.setImageResource(R.drawable.btn_ganes);
        tabLayout.getTabAt(17).setCustomView(imageView0x11);

        ImageView imageView0x12= new ImageView(this);
        imageView0x12.setPadding(5,5,5,5);
        imageView0x12.setImageResource(R.drawable.btn_mahade);
        tabLayout.getTabAt(18).setCustomView(imageView0x12);

        ImageView imageView0x13= new ImageView(this);
        imageView0x13.setPadding(5,5,5,5);
        imageView0x13.setImageResource(R.drawable.btn_diwa);
        tabLayout.getTabAt(19).setCustomView(imageView0x13);

        ImageView imageView0x14= new ImageView(this);
        imageView0x14.setPadding(5,5,5,5);
        imageView0x14.setImageResource(R.drawable.btn_chir);
        tabLayout.getTabAt(20).setCustomView(imageView0x14);

        ImageView imageView0x15= new ImageView(this);
        imageView0x15.setPadding(5,5,5,5);
        imageView0x15.setImageResource(R.drawable.btn_twi);
        tabLayout.getTabAt(21).setCustomView(imageView0x15);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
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
        // The dialog is not cancelable, so the user waits until one of the callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // This only catches exceptions thrown while building and enqueuing the call. Errors inside
        // the callbacks occur later and are not caught here.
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

}
