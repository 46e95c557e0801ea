/*
 * Calls the app's own WzlApi against TestSupport's server and reads each answer with a blocking
 * RxJava first(), checking the list filters, paging and cart rules the browse screens rest on. The
 * long shops helper posts a BeanMainListPostData as JSON and returns the supplier names in the
 * server's order. The short form fixes the point at LAT/LON and asks for 10 rows of page 1. The
 * add helper posts one cart change for goods 2001 under a login's session.
 */
package com.meltetor.wzllm.browse;

import com.google.gson.Gson;
import com.meltetor.wzllm.TestSupport;
import com.meltetor.wzllm.api.WzlApi;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanBackAddCar;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanMainListPostData;
import com.meltetor.wzllm.bean.BeanPostAddCar;
import com.meltetor.wzllm.bean.MainFragmentListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The server replacement's rules the browse jobs rest on, through the app's own API. */
@RunWith(RobolectricTestRunner.class)
public class BrowseServerTest {
    /**
     * The point Browse.located gives the device, so the distances and radius filters match the
     * home screen's.
     */
    private static final String LAT = "39.9042", LON = "116.4074";

    private static List<String> shops(String keyword, String lat, String lon, int count, int page, String radius, int type, String city) {
        TestSupport.server();
        // Empty session ids mean the list is asked for without a logged-in user.
        BeanMainListPostData post = new BeanMainListPostData(keyword, lat, lon, new BeanMainListPostData.pagination(count, page),
                new BeanMainListPostData.session("", ""), radius, type, city);
        List<String> names = new ArrayList<>();
        for (MainFragmentListData.DataBean shop : WzlApiFactory.getWzlApi(true).MainFragmentList(new Gson().toJson(post)).toBlocking().first().getData()) {
            names.add(shop.getSuppliers_name());
        }
        return names;
    }

    private static List<String> shops(String keyword, String radius, int type, String city) {
        return shops(keyword, LAT, LON, 10, 1, radius, type, city);
    }

    @Test
    public void theListFiltersByCityTypeKeywordAndRadius() {
        // With no coordinates and city 上海市, three shops still come back, so the city filter works
        // without a location.
        assertEquals(3, shops("", "", "", 10, 1, "", 0, "上海市").size());
        assertEquals("[老北京炸酱面馆]", shops("", "", 2, "北京").toString());
        assertEquals("[同仁大药房]", shops("", "", 12844, "北京").toString());
        assertEquals("[潮流男装馆]", shops("", "", 12931, "北京").toString());
        assertEquals("[老北京炸酱面馆]", shops("炸酱面", "", 0, "北京").toString());
        assertEquals("[同仁大药房]", shops("东直门", "", 0, "北京").toString());
        // A radius of "2000" keeps only the two nearest Beijing shops in distance order; "9" still
        // keeps four.
        assertEquals("[好邻居便利店, 老北京炸酱面馆]", shops("", "2000", 0, "北京").toString());
        assertEquals(4, shops("", "9", 0, "北京").size());
    }

    @Test
    public void pagesFollowTheDistanceWithoutOverlap() {
        List<String> all = shops("", "", 0, "北京");
        // Pages of 3 joined in order must equal the single 10-row list, and page 3 must be empty.
        // So the Beijing list has four to six shops, and pages neither overlap nor skip.
        List<String> paged = shops("", LAT, LON, 3, 1, "", 0, "北京");
        paged.addAll(shops("", LAT, LON, 3, 2, "", 0, "北京"));
        assertEquals(all, paged);
        assertEquals(0, shops("", LAT, LON, 3, 3, "", 0, "北京").size());
    }

    @Test
    public void aNegativeCartNumberTakesUnitsOffTheRow() throws Exception {
        BeanLogin login = TestSupport.login(RuntimeEnvironment.getApplication(), TestSupport.newUser(""));
        // Adding 2 and then -1 leaves one unit of goods 2001, and a second -1 leaves none. At
        // zero, both -1 and 0 are refused with 请选择数量, so the row never goes negative.
        add(login, "2");
        add(login, "-1");
        assertEquals(1, ShopPageTest.inCart(login, "2001"));
        add(login, "-1");
        assertEquals(0, ShopPageTest.inCart(login, "2001"));
        assertEquals("请选择数量", add(login, "-1").getStatus().getError_desc());
        assertEquals("请选择数量", add(login, "0").getStatus().getError_desc());
    }

    private static BeanBackAddCar add(BeanLogin login, String number) {
        WzlApi api = WzlApiFactory.getWzlApi(false);
        BeanLogin.DataBean.SessionBean s = login.getData().getSession();
        // BeanPostAddCar's session takes the sid before the uid.
        return api.AddGoodsToCar(new Gson().toJson(new BeanPostAddCar("2001", number, new BeanPostAddCar.SessionBean(s.getSid(), s.getUid()), "")))
                .toBlocking().first();
    }
}
