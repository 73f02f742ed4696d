/*
 * Before each test, starts the shared server, initialises the pharmacy SDK and caches a user. Each
 * test then drives the store screens through their intents: StartActivity forwards to the home
 * screen, which loads a category grid and a drug list, and taps lead to the category, search and
 * drug screens. Each follow-on screen is built by hand from the intent its predecessor started,
 * because Robolectric only records starts. Server answers arrive from background threads, so every
 * check of loaded data goes through await, which idles the main looper until a condition holds.
 */
package com.valrevan.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.pharmacy.data.PharCacheInfoManager;
import com.valrevan.pharmacy.data.user.PharmcyUserInfo;
import com.valrevan.pharmacy.entity.drug.sort.ShopAll.ShopAllGoodsBean;
import com.valrevan.pharmacy.sdk.PharmacySDKInit;
import com.valrevan.pharmacy.sdk.R;
import com.valrevan.pharmacy.sdk.activity.DrugInfoActivity;
import com.valrevan.pharmacy.sdk.activity.DrugStoreHomeActivity;
import com.valrevan.pharmacy.sdk.activity.SortDetailActivity;
import com.valrevan.pharmacy.sdk.activity.SortSearchActivity;
import com.valrevan.pharmacy.sdk.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * The pharmacy as the host app opens it (FunctionAccessChecker hands over the user, then starts
 * StartActivity), against the stand-in pharmacy server in-process (needs
 * -Djdk.net.hosts.file=stubs/server/hosts and the server's trust store). The store has 12 drugs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PharmacyTest {
    /**
     * Set in setUp; the cached user is stored against it, and one test overwrites that user with
     * null.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Called for its effect of starting the shared server; the return value is not needed.
        StubServer.shared();
        app = RuntimeEnvironment.getApplication();
        PharmacySDKInit.init(app, false);
        PharmcyUserInfo user = new PharmcyUserInfo();
        user.setUserId("U1");
        user.setName("张伟");
        user.setIdCard("410105199203152464");
        // StartActivity reads this cached user to decide whether to forward to the store.
        PharCacheInfoManager.setPharmcyUserInfo(app, user);
    }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 s). The condition is checked after each idle so
     * answers posted to the main thread are applied first, and a timeout fails the test rather
     * than returning.
     */
    private void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private DrugStoreHomeActivity openStore() throws Exception {
        // StartActivity forwards during setup and finishes itself; the home screen is built from
        // the intent it started.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(DrugStoreHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        final DrugStoreHomeActivity home = Robolectric.buildActivity(DrugStoreHomeActivity.class, next).setup().get();
        // Waits for both the category grid and the drug list, which fill separately.
        await(() -> grid(home).getCount() > 0 && drugs(home).getCount() > 0);
        return home;
    }

    private static GridView grid(DrugStoreHomeActivity home) {
        return (GridView) home.findViewById(R.id.top_gridview_shop);
    }

    private static Adapter drugs(DrugStoreHomeActivity home) {
        ListView list = (ListView) home.findViewById(R.id.search_listview);
        // The list carries header views, so its adapter is a HeaderViewListAdapter; unwrapping
        // gives the drug rows alone, with index 0 as the first drug.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String firstPrice(DrugStoreHomeActivity home) {
        // The first row's price tells the two sort directions apart in
        // priceSortTogglesAndLoadMoreAppends.
        return ((ShopAllGoodsBean.DataBean) drugs(home).getItem(0)).getPrice();
    }

    /** The drug names a screen's list shows. */
    private static List<String> names(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.search_listview);
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            names.add(((ShopAllGoodsBean.DataBean) rows.getItem(i)).getDrugName());
        }
        return names;
    }

    /** Taps the list's row (after its header) and answers the screen it starts. */
    private static Intent tapRow(Activity screen, int row) {
        ListView list = (ListView) screen.findViewById(R.id.search_listview);
        // The position counts the headers but the id is the bare row. Example: with one header,
        // row 1 is clicked at position 2 with id 1.
        list.performItemClick(null, row + list.getHeaderViewsCount(), row);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void hostEntryOpensTheStoreFrontWithItsDrugs() throws Exception {
        DrugStoreHomeActivity home = openStore();
        assertEquals("掌上药店", ((TextView) home.findViewById(R.id.drug_stroe_name)).getText().toString());
        // The first page shows 10 of the store's 12 drugs; the other 2 arrive with onLoad in
        // priceSortTogglesAndLoadMoreAppends.
        assertEquals(4, grid(home).getCount());
        assertEquals("感冒用药", grid(home).getAdapter().getItem(0));
        assertEquals(10, drugs(home).getCount());
    }

    /** A picture the stand-in serves (120x60), not the layout's placeholder nor nothing. */
    private static boolean served(ImageView image) {
        Drawable d = image.getDrawable();
        // A width of 120 tells the served picture apart from the layout's placeholder, which is
        // either not a BitmapDrawable or of another size.
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 120;
    }

    @Test
    public void bannerAndSaleBlockShowServedPictures() throws Exception {
        DrugStoreHomeActivity home = openStore();
        final ViewPager banners = (ViewPager) home.findViewById(R.id.viewpager2);
        final ImageView sale = (ImageView) home.findViewById(R.id.img_discount);
        // Banner pages exist only after the banner data loads, so the child count is checked
        // before child 0 is read.
        await(() -> banners.getChildCount() > 0 && served((ImageView) banners.getChildAt(0)) && served(sale));
    }

    @Test
    public void withoutAUserNoStoreOpens() {
        // With no cached user, StartActivity finishes without forwarding anywhere.
        PharCacheInfoManager.setPharmcyUserInfo(app, null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());
    }

    @Test
    public void priceSortTogglesAndLoadMoreAppends() throws Exception {
        final DrugStoreHomeActivity home = openStore();
        // The first tap puts the 4.50 drug first and the second tap reverses the order so the
        // 39.00 drug leads.
        home.findViewById(R.id.ll_price).performClick();
        await(() -> "4.50".equals(firstPrice(home)));
        home.findViewById(R.id.ll_price).performClick();
        await(() -> "39.00".equals(firstPrice(home)));

        // Called directly, as reaching the list's end would; the next page is appended to the 10
        // rows rather than replacing them, giving 12.
        home.onLoad();
        await(() -> drugs(home).getCount() == 12);
    }

    @Test
    public void categoriesJumpByTheirType() throws Exception {
        DrugStoreHomeActivity home = openStore();
        GridView grid = grid(home);
        // Where a category jumps depends on its type. Position 0 opens SortDetailActivity with its
        // config id, while position 2 opens a drug's detail directly.
        grid.performItemClick(null, 0, 0);
        Intent sort = shadowOf(home).getNextStartedActivity();
        assertEquals(SortDetailActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals("C1", sort.getStringExtra("configid"));
        grid.performItemClick(null, 2, 2);
        Intent drug = shadowOf(home).getNextStartedActivity();
        assertEquals(DrugInfoActivity.class.getName(), drug.getComponent().getClassName());
        assertEquals("D1003", drug.getStringExtra("drugid"));
    }

    @Test
    public void searchListsTheDrugsOfEachKeyword() throws Exception {
        DrugStoreHomeActivity home = openStore();
        home.findViewById(R.id.searchEt).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SortSearchActivity.class.getName(), next.getComponent().getClassName());
        final SortSearchActivity search = Robolectric.buildActivity(SortSearchActivity.class, next).setup().get();
        TextView field = (TextView) search.findViewById(R.id.searchEt);

        field.setText("颗粒");
        search.findViewById(R.id.search_text).performClick();
        // The first keyword matches two drugs.
        await(() -> names(search).size() == 2);
        assertEquals(Arrays.asList("板蓝根颗粒", "感冒灵颗粒"), names(search));

        field.setText("胶囊");
        search.findViewById(R.id.search_text).performClick();
        // Waits for the old names to go, because the size alone stays 2 from one search to the
        // next.
        await(() -> !names(search).contains("板蓝根颗粒"));
        assertEquals(Arrays.asList("阿莫西林胶囊", "布洛芬缓释胶囊"), names(search));
        // Row 1 of the shown list, the second name, opens the detail of its own drug.
        Intent drug = tapRow(search, 1);
        assertEquals(DrugInfoActivity.class.getName(), drug.getComponent().getClassName());
        assertEquals("D1006", drug.getStringExtra("drugid"));

        field.setText("青霉素");
        search.findViewById(R.id.search_text).performClick();
        // A keyword with no match empties the list rather than keeping the previous results.
        await(() -> names(search).isEmpty());

        // An empty keyword sends nothing: no loading dialog opens.
        field.setText("  ");
        search.findViewById(R.id.search_text).performClick();
        // The latest dialog is the one from the earlier searches; it being closed shows the blank
        // keyword opened none.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void categoryListsItsDrugs() throws Exception {
        DrugStoreHomeActivity home = openStore();
        // Opens the category at position 1; the new screen's title and list come from that
        // category.
        grid(home).performItemClick(null, 1, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        final SortDetailActivity sort = Robolectric.buildActivity(SortDetailActivity.class, next).setup().get();
        assertEquals("肠胃用药", text(sort, R.id.sort_title));
        await(() -> names(sort).size() == 2);
        assertEquals(Arrays.asList("蒙脱石散", "藿香正气水"), names(sort));
        Intent drug = tapRow(sort, 0);
        assertEquals(DrugInfoActivity.class.getName(), drug.getComponent().getClassName());
        assertEquals("D1005", drug.getStringExtra("drugid"));
    }

    @Test
    public void drugOpensItsDetail() throws Exception {
        DrugStoreHomeActivity home = openStore();
        // Row 2 of the home list opens the detail of that drug.
        Intent next = tapRow(home, 2);
        assertEquals(DrugInfoActivity.class.getName(), next.getComponent().getClassName());
        final DrugInfoActivity info = Robolectric.buildActivity(DrugInfoActivity.class, next).setup().get();
        // The name filling in marks the detail answer as applied, so the other fields can be read.
        await(() -> text(info, R.id.drug_name).length() > 0);
        assertEquals("维生素C片", text(info, R.id.drug_name));
        assertEquals("规格：0.1g*100片", text(info, R.id.drug_spec));
        assertEquals("￥6.80", text(info, R.id.drug_price));
        assertEquals("药店：社区便民药房", text(info, R.id.drug_store_name));
    }
}
