/*
 * Covers two groups of lookups. Dictionaries are fetched for several types at once, each with its
 * own parent, and hospitals are filtered by district. Home icons can be saved only after a login,
 * and when read back they come in the saved order.
 */
package cn.talrolor.core.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jl.model.RequestParams2;
import com.valrevan.app.vo.assistant.Hosp;
import com.valrevan.app.vo.assistant.HospListInfo;
import com.valrevan.app.vo.common.DictInfo;
import com.valrevan.app.vo.index.MyAppEditBean;

import org.junit.Test;

import cn.talrolor.core.ServerTestBase;
import cn.talrolor.core.search.constants.ApiNames;

/** Lookups through SearchManager against the stand-in server. */
public class SearchServerTest extends ServerTestBase {

    @Test
    public void hospitalsAreFilteredByDistrictAndDictionariesByParent() throws Exception {
        SearchManager manager = SearchManager.getInstance();
        // Types and parents are comma-joined and pair up by position: distict goes with 410200,
        // and hosplevel goes with the blank entry after the comma.
        manager.searchDictionary(SearchParams.buildDictionaryParams("distict,hosplevel", "410200, "));
        DictInfo dict = (DictInfo) await(ApiNames.GET_DICTIONARY).entity;
        assertEquals("龙亭区", dict.getDicts().get("distict").get(0).getDisp_name());
        assertEquals(4, dict.getDicts().get("hosplevel").size());

        // Only the fifth argument, district code 410205, is set among the filters, so the district
        // alone narrows the list to one hospital.
        manager.searchHospitals(SearchParams.buildHospitalSearchParams("", "", "", "", "410205", "", "", "", "", "0", "30"));
        Result r = await(ApiNames.FIND_HOSPITAL);
        assertEquals(0, r.code);
        HospListInfo list = (HospListInfo) r.entity;
        assertEquals(1, list.getHosplist().size());
        Hosp hosp = list.getHosplist().get(0);
        assertEquals("开封市中心医院", hosp.getHosp_name());
        assertEquals("禹王台区", hosp.getDistrict());
    }

    @Test
    public void homeIconsFollowTheUsersSavedApps() throws Exception {
        SearchManager manager = SearchManager.getInstance();
        // Saving needs a login.
        manager.getDocStatistics(new RequestParams2("data", "[{\"city_id\":\"01\",\"icon_id\":\"8\",\"order_num\":1}]"));
        assertEquals(1000, await(ApiNames.SAVE_HOME_ICON).code);

        login("13800000001", "abc123");
        // The icons are sent out of order, icon 9 (order_num 2) before icon 8 (order_num 1), to
        // show that reading them back follows order_num.
        manager.getDocStatistics(new RequestParams2("data",
                "[{\"city_id\":\"01\",\"icon_id\":\"9\",\"order_num\":2},{\"city_id\":\"01\",\"icon_id\":\"8\",\"order_num\":1}]"));
        assertEquals(0, await(ApiNames.SAVE_HOME_ICON).code);
        manager.getDocRelated(new RequestParams2("city_id", "01"));
        Result r = await(ApiNames.GET_HOME_ICON);
        assertEquals(0, r.code);
        MyAppEditBean icons = (MyAppEditBean) r.entity;
        assertEquals(2, icons.getWdyylist().size());
        // link_url carries the saved icon id, and icon 8 comes first because its order_num is
        // lower.
        assertEquals("8", icons.getWdyylist().get(0).getLink_url());
        assertEquals("9", icons.getWdyylist().get(1).getLink_url());
        // rmgnlist is not empty even though only wdyylist was saved.
        assertTrue(icons.getRmgnlist().size() > 0);
    }
}
