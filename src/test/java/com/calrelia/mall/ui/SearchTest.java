/*
 * Exercises SearchActivity and the two detail screens against TestServer. A keyword passed in the
 * intent searches at once, an empty field only shows a toast, and an unmatched keyword shows the
 * empty view. Each kind of result opens its own screen with its id and type. search() always
 * passes "index" 2 and adds "keyword" only when it is not null, and the detail tests check the
 * names loaded for one goods item and one box item.
 */
package com.calrelia.mall.ui;

import static com.calrelia.mall.ui.MallTest.all;
import static com.calrelia.mall.ui.MallTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.TestServer;
import com.calrelia.mall.ui.activity.box.BoxDetailActivity;
import com.calrelia.mall.ui.activity.box.BoxGoodsDetailActivity;
import com.calrelia.mall.ui.activity.box.SearchActivity;
import com.calrelia.mall.ui.activity.shop.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private SearchActivity search(String keyword) {
        Intent intent = new Intent().putExtra("index", 2);
        // A null keyword leaves the extra out entirely, so the search field starts empty.
        if (keyword != null) intent.putExtra("keyword", keyword);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void keywordSearchesAtOnceAndEachResultOpensItsScreen() {
        SearchActivity activity = search("星空");
        assertEquals("星空", text(activity.getWindow().getDecorView(), R.id.searchEt));
        View list = activity.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> all(list, R.id.ll_layout).size() == 4);
        List<View> rows = all(list, R.id.ll_layout);
        // Expected screen, id and type for each of the four rows in order. Box results open
        // BoxDetailActivity or BoxGoodsDetailActivity, and goods results open GoodsDetailActivity
        // with type "2" or "3". A null type means the Intent has no "type" extra, since
        // getStringExtra returns null for a missing key.
        Class<?>[] screens = {BoxDetailActivity.class, BoxGoodsDetailActivity.class,
                GoodsDetailActivity.class, GoodsDetailActivity.class};
        String[] ids = {"1", "201", "101", "301"};
        String[] types = {null, null, "2", "3"};
        for (int i = 0; i < 4; i++) {
            rows.get(i).performClick();
            // getNextStartedActivity removes the Intent it returns, so each pass of the loop reads
            // only the tap it just made.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(ids[i], next.getStringExtra("id"));
            assertEquals(types[i], next.getStringExtra("type"));
        }
    }

    @Test
    public void emptyFieldOnlyToasts() throws Exception {
        SearchActivity activity = search(null);
        activity.findViewById(R.id.searchTv).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Half a second lets any request the tap might have sent get its reply before idle() runs
        // the posted work. The list must still be empty and noData still hidden, so an empty field
        // neither searches nor shows the empty view.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        View list = activity.findViewById(R.id.recyclerView);
        assertEquals(0, all(list, R.id.ll_layout).size());
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void nothingFoundShowsTheEmptyView() {
        SearchActivity activity = search("zzz");
        TestServer.waitFor(() -> activity.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailPagesShowTheGoods() {
        // Type "2" is the same goods kind that the search rows above pass for id "101".
        Intent intent = new Intent().putExtra("id", "101").putExtra("type", "2");
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> ((TextView) goods.findViewById(R.id.nameTv)).length() > 0);
        View g = goods.getWindow().getDecorView();
        assertEquals("复古蓝牙音箱", text(g, R.id.nameTv));
        assertEquals("1200喜豆", text(g, R.id.priceTv));
        assertEquals("¥129.00", text(g, R.id.price1Tv));

        // BoxGoodsDetailActivity is given only an id, with no type extra.
        BoxGoodsDetailActivity box = Robolectric.buildActivity(BoxGoodsDetailActivity.class,
                new Intent().putExtra("id", "201")).setup().get();
        TestServer.waitFor(() -> ((TextView) box.findViewById(R.id.nameTv)).length() > 0);
        assertEquals("星空手办·北极星", text(box.getWindow().getDecorView(), R.id.nameTv));
    }
}
