package com.valrevan.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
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
import com.valrevan.pharmacy.sdk.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.shared();
        app = RuntimeEnvironment.getApplication();
        PharmacySDKInit.init(app, false);
        PharmcyUserInfo user = new PharmcyUserInfo();
        user.setUserId("U1");
        user.setName("张伟");
        user.setIdCard("410105199203152464");
        PharCacheInfoManager.setPharmcyUserInfo(app, user);
    }

    private void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private DrugStoreHomeActivity openStore() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(DrugStoreHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        final DrugStoreHomeActivity home = Robolectric.buildActivity(DrugStoreHomeActivity.class, next).setup().get();
        await(() -> grid(home).getCount() > 0 && drugs(home).getCount() > 0);
        return home;
    }

    private static GridView grid(DrugStoreHomeActivity home) {
        return (GridView) home.findViewById(R.id.top_gridview_shop);
    }

    private static Adapter drugs(DrugStoreHomeActivity home) {
        ListView list = (ListView) home.findViewById(R.id.search_listview);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String firstPrice(DrugStoreHomeActivity home) {
        return ((ShopAllGoodsBean.DataBean) drugs(home).getItem(0)).getPrice();
    }

    @Test
    public void hostEntryOpensTheStoreFrontWithItsDrugs() throws Exception {
        DrugStoreHomeActivity home = openStore();
        assertEquals("掌上药店", ((TextView) home.findViewById(R.id.drug_stroe_name)).getText().toString());
        assertEquals(4, grid(home).getCount());
        assertEquals("感冒用药", grid(home).getAdapter().getItem(0));
        assertEquals(10, drugs(home).getCount());
    }

    @Test
    public void withoutAUserNoStoreOpens() {
        PharCacheInfoManager.setPharmcyUserInfo(app, null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());
    }

    @Test
    public void priceSortTogglesAndLoadMoreAppends() throws Exception {
        final DrugStoreHomeActivity home = openStore();
        home.findViewById(R.id.ll_price).performClick();
        await(() -> "4.50".equals(firstPrice(home)));
        home.findViewById(R.id.ll_price).performClick();
        await(() -> "39.00".equals(firstPrice(home)));

        home.onLoad();
        await(() -> drugs(home).getCount() == 12);
    }

    @Test
    public void categoriesJumpByTheirType() throws Exception {
        DrugStoreHomeActivity home = openStore();
        GridView grid = grid(home);
        grid.performItemClick(null, 0, 0);
        Intent sort = shadowOf(home).getNextStartedActivity();
        assertEquals(SortDetailActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals("C1", sort.getStringExtra("configid"));
        grid.performItemClick(null, 2, 2);
        Intent drug = shadowOf(home).getNextStartedActivity();
        assertEquals(DrugInfoActivity.class.getName(), drug.getComponent().getClassName());
        assertEquals("D1003", drug.getStringExtra("drugid"));
    }
}
