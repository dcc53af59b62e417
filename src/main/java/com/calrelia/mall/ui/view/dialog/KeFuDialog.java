/*
 * Lists the titles of the given KeFuBean entries. A tapped row dismisses the dialog and opens
 * WebViewActivity with that entry's title and link as the "title" and "url" extras.
 */
package com.calrelia.mall.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.KeFuBean;
import com.calrelia.mall.ui.activity.WebViewActivity;

import java.util.ArrayList;

/**
 * The customer-service entries by title; a tap opens that entry's link in the web view.
 */
public class KeFuDialog extends Dialog {

    private Activity context;
    private ArrayList<KeFuBean> beans;

    public KeFuDialog(Activity context, ArrayList<KeFuBean> beans) {
        super(context, R.style.CenterDialogStyle);
        this.context = context;
        this.beans = beans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kefu);
        // Built in the same order as beans, so a list position is also the index of its bean in
        // the tap handler.
        ArrayList<String> titles = new ArrayList<>();
        for (KeFuBean bean : beans) {
            titles.add(bean.getTitle());
        }
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first, then the web view is started from the owning Activity, which
                // outlives the dialog.
                dismiss();
                Intent intent = new Intent(context, WebViewActivity.class);
                // Uses the beans list held from construction, so it must not change size while the
                // dialog is open.
                intent.putExtra("title", beans.get(position).getTitle());
                intent.putExtra("url", beans.get(position).getLink());
                context.startActivity(intent);
            }
        });
    }
}
