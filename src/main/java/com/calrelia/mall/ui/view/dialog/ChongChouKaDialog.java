/*
 * Lists CCKBean entries through GeCckAdapter and lets the user claim one. The adapter calls back
 * into lingquCCK for a row, which posts the entry id. On a success code it tells the caller
 * through OperateIF, shows a CCKSucDialog built from the reply, then calls getCCKData to reload
 * the list in place. The dialog holds its own copy of the entries, and the empty-state view and
 * tip text are set both at creation and after each reload.
 */
package com.calrelia.mall.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrelia.mall.R;
import com.calrelia.mall.bean.CCKBean;
import com.calrelia.mall.bean.CCKResonpseBean;
import com.calrelia.mall.bean.CCKSucBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.adapter.GeCckAdapter;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ChongChouKaDialog extends Dialog implements GeCckAdapter.OperateIF {

    private Activity context;
    private ImageView closeIv;
    private OperateIF operateIF;
    private ListView listView;
    GeCckAdapter adapter;
    private String tip;
    private TextView cckTip;
    private ArrayList<CCKBean> beans = new ArrayList<>();


    /**
     * Copies the entries into the dialog's own list, so later changes to the caller's list do not
     * reach the adapter; a null list gives an empty dialog.
     */
    public ChongChouKaDialog(Activity context, ArrayList<CCKBean> cckBeans, String tip, OperateIF operateIF) {
        super(context, R.style.CenterDialogStyle);
        this.context = context;
        this.operateIF = operateIF;
        beans.clear();
        if (cckBeans != null) {
            beans.addAll(cckBeans);
        }
        this.tip = tip;
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cck);
        // Touches outside the dialog are ignored; closeIv dismisses it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        cckTip = findViewById(R.id.cckTip);
        listView = findViewById(R.id.listView);
        // The adapter gets the same list object that getCCKData later clears and refills, which is
        // why notifyDataSetChanged there is enough to redraw.
        adapter = new GeCckAdapter(context, beans, this);
        listView.setAdapter(adapter);
        if (beans.size() == 0) {
            findViewById(R.id.noData).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.noData).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(tip)) {
            cckTip.setText(tip);
            cckTip.setVisibility(View.VISIBLE);
        } else {
            cckTip.setVisibility(View.GONE);
        }
        closeIv = findViewById(R.id.closeIv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Called after a claim succeeds, before the success dialog appears and before the list
     * reloads.
     */
    public interface OperateIF {
        void lingquCCKSuc();
    }

    /**
     * Called by the adapter with the row to claim. The server's message is toasted on every
     * completed reply, success or not; only a success code drives the follow-up steps.
     */
    @Override
    public void lingquCCK(CCKBean bean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("chongchouka_id", bean.getId());
        HttpSender sender = new HttpSender("/chongchouka/receive", "领取重抽卡", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String method, int serviceCode, String msg, String response) {
                AppUtils.showToast(msg);
                if (serviceCode == Constants.SUCCESS_CODE) {
                    operateIF.lingquCCKSuc();
                    // getCCKData runs last so the list reflects the claim; the success dialog
                    // opens on top of this one, which stays shown.
                    CCKSucBean cckSucBean = GsonUtil.getInstance().json2Bean(response, CCKSucBean.class);
                    CCKSucDialog cckSucDialog = new CCKSucDialog(context, cckSucBean, null);
                    cckSucDialog.show();
                    getCCKData();
                }
            }

            @Override
            public void onError(String msg) {
                // A transport failure shows nothing and only sets the shared Constants.isShowYhq
                // flag to true.
                Constants.isShowYhq = true;
            }
        }, false);
        sender.setContext(context);
        sender.sendPost();
    }

    /**
     * Posts with no parameters and, on a success code, refreshes the rows in place. A failure code
     * toasts the server message, and a transport error does nothing.
     */
    private void getCCKData() {
        HashMap<String, Object> params = new HashMap<>();
        HttpSender sender = new HttpSender("/chongchouka/index", "重抽卡列表", params, new MyOnHttpResListener() {
            @Override
            public void onComplete(String method, int serviceCode, String msg, String response) {
                if (serviceCode == Constants.SUCCESS_CODE) {
                    CCKResonpseBean cckResonpseBean = GsonUtil.getInstance().json2List(response, CCKResonpseBean.class);
                    // The list is replaced whenever the reply holds a list, an empty one too. An
                    // unparsable reply keeps the current rows and shows no message.
                    if ((cckResonpseBean != null) && (cckResonpseBean.getData() != null)) {
                        beans.clear();
                        if (cckResonpseBean.getData() != null) {
                            beans.addAll(cckResonpseBean.getData());
                        }
                        adapter.notifyDataSetChanged();
                        if (beans.size() == 0) {
                            findViewById(R.id.noData).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.noData).setVisibility(View.GONE);
                        }
                        // The tip is the one passed to the constructor, so this only restores the
                        // same text.
                        if (!TextUtils.isEmpty(tip)) {
                            cckTip.setText(tip);
                            cckTip.setVisibility(View.VISIBLE);
                        } else {
                            cckTip.setVisibility(View.GONE);
                        }
                    }
                } else {
                    AppUtils.showToast(msg);
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, false);
        sender.setContext(context);
        sender.sendPost();
    }
}
