/*
 * Base for pages that list items in two lines of text. Subclasses call getListData to fetch and
 * getTexts to format each row. Fetched items go into one list shared with the ArrayAdapter. Every
 * request gets a sequence number, and only the newest request's reply reaches the inherited
 * response handling.
 */
package com.calrelia.mall.ui.activity.self;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.ui.base.BaseActivity;
import com.calrelia.mall.utils.http.HttpSender;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息、常见问题、地址和订单共用的简单列表页（activity_list）：每行两段文字
 * (simple_list_item_2)，子类给出每行的文字，并用 getListData 加载。
 */
public abstract class SimpleListActivity<T> extends BaseActivity {

    /**
     * The adapter and each request's listener share this list.
     */
    private ArrayList<T> beans = new ArrayList<>();
    private ArrayAdapter<T> adapter;
    private View noData;
    // 只认最后一次请求的答复（订单切换标签时，之前的请求可能后到）
    private int seq = 0;

    @Override
    public int initLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        // The page title and the analytics name both come from getPageName, so each subclass sets
        // both in one place.
        setTitle(getPageName());
        noData = findViewById(R.id.noData);
        ((TextView) findViewById(R.id.nodataTv)).setText("暂无数据");
        adapter = new ArrayAdapter<T>(this, android.R.layout.simple_list_item_2, android.R.id.text1, beans) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The parent class fills text1 from the item's toString, and the two setText calls
                // below overwrite it. getTexts must return at least two entries.
                View view = super.getView(position, convertView, parent);
                String[] texts = getTexts(getItem(position));
                ((TextView) view.findViewById(android.R.id.text1)).setText(texts[0]);
                ((TextView) view.findViewById(android.R.id.text2)).setText(texts[1]);
                return view;
            }
        };
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
    }

    /**
     * 一行的两段文字
     */
    protected abstract String[] getTexts(T bean);

    /**
     * listType 是 List<某个 bean> 的 TypeToken 类型
     */
    protected void getListData(String path, HashMap<String, String> map, Type listType) {
        // Example: switching tabs twice sends request 1 and then request 2, so seq is 2. If reply
        // 1 arrives late, 1 ≠ 2 and it is dropped, so it cannot overwrite the list for request 2.
        final int reqSeq = ++seq;
        HttpSender sender = new HttpSender(path, getPageName(), map, new ListResListener<T>(beans, listType, noData) {
            @Override
            public void onComplete(String url, int code, String msg, String data) {
                if (reqSeq == seq) {
                    super.onComplete(url, code, msg, data);
                }
            }

            @Override
            protected void onList() {
                // The listener changes the shared list, so the ArrayAdapter only needs to be told
                // to redraw.
                adapter.notifyDataSetChanged();
            }
        }, false);
        sender.setContext(this);
        sender.sendPost();
    }
}
