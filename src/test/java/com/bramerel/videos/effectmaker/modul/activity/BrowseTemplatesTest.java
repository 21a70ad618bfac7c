/*
 * Drives MainActivity, its CategoryFragment pages and PlayVideoActivity against a local
 * TemplateApiServer serving a catalogue the test writes. Each test points the app at the server
 * through the api.base.url system property; @After clears it and stops the server. Network calls
 * finish on other threads, so tests poll with waitUntil, which also idles the main looper so
 * callbacks posted there run.
 */
package com.bramerel.videos.effectmaker.modul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.TemplateApiServer;
import app.ui.CategoryFragment;

import com.powerpixelphotos.musicwavebeat.animationeffectvideomaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BrowseTemplatesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TemplateApiServer server;
    private Path catalogue;

    @Before
    public void startServer() throws Exception {
        // Tests may rewrite this file after the server has started and expect the new contents to
        // be served.
        catalogue = folder.newFile("catalogue.json").toPath();
        writeCatalogue(24);
        server = TemplateApiServer.start(0, catalogue);
        System.setProperty("api.base.url", server.baseUrl());
    }

    /** Categories c0, c1.. with ids 100, 101..; c3 has no templates, the others two each. */
    private void writeCatalogue(int count) throws Exception {
        StringBuilder categories = new StringBuilder();
        StringBuilder templates = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // A comma precedes every entry but the first. For count 24 the ids run 100 to 123 and
            // the names c0 to c23.
            categories.append(i == 0 ? "" : ",").append("{\"id\":").append(100 + i).append(",\"name\":\"c").append(i).append("\"}");
            // i != 3 ends the inner loop at once for c3, so it gets no templates.
            for (int k = 0; i != 3 && k < 2; k++) {
                // Ids are i * 10 + k and titles t<i>.<k>: c11 (id 111) gets ids 110 and 111,
                // titles t11.0 and t11.1, and video_url media/v11.mp4.
                templates.append(templates.length() == 0 ? "" : ",").append("{\"cat_id\":").append(100 + i)
                        .append(",\"id\":").append(i * 10 + k).append(",\"title\":\"t").append(i).append('.').append(k)
                        .append("\",\"video_url\":\"media/v").append(i).append(".mp4\"}");
            }
        }
        Files.write(catalogue, ("{\"categories\":[" + categories + "],\"templates\":[" + templates + "]}")
                .getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() {
        System.clearProperty("api.base.url");
        server.stop();
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 seconds. The sleep gives network threads time, and
        // the idle runs what they posted.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private MainActivity openMain() throws InterruptedException {
        // The dialog going away marks that the catalogue call returned, whether it succeeded or
        // failed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    private static CategoryFragment page(MainActivity activity, int position) throws InterruptedException {
        // The fragment manager also holds neighbour pages, so the wanted page is matched by
        // category id, not by order.
        activity.viewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Every fragment is cast, so this assumes the manager holds only CategoryFragment
            // pages.
            CategoryFragment page = (CategoryFragment) fragment;
            if (page.categoryId == activity.categories.get(position).getId()) {
                waitUntil(() -> page.progressBar.getVisibility() == View.GONE);
                return page;
            }
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void mainShowsOneTabPerCategoryLessTheSecondAndEleventhWithItsIcon() throws Exception {
        MainActivity activity = openMain();

        // 24 categories give 22 tabs, since the second (c1) and eleventh (c10) are left out. The
        // list reads c0, c2, …, c9, c11, so index 9 holds c11.
        assertEquals(22, activity.tabLayout.getTabCount());
        assertEquals("c0", activity.categories.get(0).getName());
        assertEquals("c2", activity.categories.get(1).getName());
        assertEquals("c11", activity.categories.get(9).getName());
        ImageView first = (ImageView) activity.tabLayout.getTabAt(0).getCustomView();
        ImageView last = (ImageView) activity.tabLayout.getTabAt(21).getCustomView();
        assertEquals(R.drawable.btn_tres, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.btn_twi, shadowOf(last.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withFewerCategoriesTheTabsThatThereAreGetTheirIcons() throws Exception {
        // With 5 categories only c1 drops out, leaving c0, c2, c3 and c4.
        writeCatalogue(5);

        MainActivity activity = openMain();

        assertEquals(4, activity.tabLayout.getTabCount());
        assertEquals("c2", activity.categories.get(1).getName());
        ImageView last = (ImageView) activity.tabLayout.getTabAt(3).getCustomView();
        assertEquals(R.drawable.btn_news, shadowOf(last.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTabListsItsCategorysTemplates() throws Exception {
        // Page 9 is c11, which has two templates.
        CategoryFragment page = page(openMain(), 9);

        RecyclerView list = page.recyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out creates the view holders; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("t11.0", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void aCategoryWithoutTemplatesOrWhoseCallFailsShowsNoData() throws Exception {
        MainActivity main = openMain();
        // Page 2 is c3, written with no templates.
        CategoryFragment page = page(main, 2);

        assertEquals("c3", page.categoryName);
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
        assertEquals(null, page.recyclerView.getAdapter());

        // After this, page 5 (c6) exists but its call fails, and it must show the same empty
        // state.
        server.stop();
        page = page(main, 5);
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
        assertEquals(null, page.recyclerView.getAdapter());
    }

    @Test
    public void tappingATemplateOpensItsPreview() throws Exception {
        MainActivity main = openMain();
        RecyclerView list = page(main, 0).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Position 1 on page 0 (c0) is t0.1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), preview.getComponent().getClassName());
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, preview).setup().get();
        assertEquals("t0.1", activity.titleView.getText().toString());
        // The catalogue's video_url is relative, so the expected URI is the server root: the base
        // URL with its api/v3/ tail swapped for media/v0.mp4.
        assertEquals(server.baseUrl().replace("api/v3/", "media/v0.mp4"),
                activity.player.getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void anErrorStatusOrAFailedCallToastsAndDismissesTheDialog() throws Exception {
        String[] urls = {server.baseUrl().replace("api/v3/", "missing/"), "http://127.0.0.1:1/api/v3/"};
        for (int i = 0; i < urls.length; i++) {
            System.setProperty("api.base.url", urls[i]);

            MainActivity activity = openMain();

            // Toasts accumulate within the test, so the count is one and then two.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.progressDialog.isShowing());
            assertEquals(0, activity.tabLayout.getTabCount());
        }
    }
}
