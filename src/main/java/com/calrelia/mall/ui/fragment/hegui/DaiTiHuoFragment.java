/*
 * Shows a paged list of box-cabinet orders fetched with order_status 1, where rows can be selected
 * and then either recovered for a value or sent to delivery. Every reload goes through
 * getListData, which pull-to-refresh, load-more, refresh(), the confirm screen's result, becoming
 * visible again and the "isRefreshHeGui" broadcast all call; each success updates the shared list
 * that the adapter draws. Recovery runs judgeHuiShou, then three chained posts (/box/preview,
 * /box/previewDetail, /box/confirmRecovery) that share oids and isZero built by getOids. Delivery
 * posts /box/deliverPreview and opens the confirm screen with request code 1. While dmFlag is
 * true, a background thread rotates the tip text every two seconds.
 */
package com.calrelia.mall.ui.fragment.hegui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.BoxOpenGoodsBean;
import com.calrelia.mall.bean.HeGuiOrderListBean;
import com.calrelia.mall.bean.HeguiOrderPreviewBean;
import com.calrelia.mall.bean.HuiShouBean;
import com.calrelia.mall.bean.HuiShouDetailBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.hegui.OrderComfirmOrderActivity;
import com.calrelia.mall.ui.adapter.HeGuiDaiHuiShouAdapter;
import com.calrelia.mall.ui.base.BaseFragment;
import com.calrelia.mall.ui.view.dialog.HuiShouDialog;
import com.calrelia.mall.ui.view.dialog.HuiShouSucDialog;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.ToastUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;

public class DaiTiHuoFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private ListView listView;

    private ImageView choiceIv;
    private TextView allTv;
    private TextView hsxdBtn,hsyeBtn,ljfhBtn;
    private HeGuiDaiHuiShouAdapter adapter;

    private LinearLayout tipLayout;
    private TextView tipTv;

    private RelativeLayout tipLayout3;
    private TextView tipTv3;

    private View tipLayout2;
    private TextView tipTv2;
    /**
     * Loop condition of the tip thread: beginTip sets it true when there are tips and false when
     * there are none, so the thread stops after its current two-second sleep.
     */
    private boolean dmFlag;

    /**
     * Empty-state view; getListData shows it only when the whole accumulated list is empty after a
     * successful load.
     */
    View noData;
    ImageView nodataIv;
    TextView nodataTv;

    /**
     * Registered on the host activity in initView; onDestroy must unregister it from that same
     * activity.
     */
    private UnorderedReceiver unorderedReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration done in initView on the same activity, and ends the tip thread.
        getActivity().unregisterReceiver(unorderedReceiver);
        dmFlag = false;
    }

    @Override
    protected void setStatusBar() {

    }
    @Override
    public String getPageName() {
        return "待提货";
    }



    @Override
    public void initView() {
        listView = view.findViewById(R.id.listView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        choiceIv = view.findViewById(R.id.choiceIv);
        allTv = view.findViewById(R.id.allTv);
        hsxdBtn=view.findViewById(R.id.hsxdBtn);
        hsyeBtn=view.findViewById(R.id.hsyeBtn);
        ljfhBtn = view.findViewById(R.id.ljfhBtn);
        tipTv2 = view.findViewById(R.id.tipTv2);
        tipLayout2 = view.findViewById(R.id.tipLayout2);
        tipLayout = view.findViewById(R.id.tipLayout);

        tipLayout3 = view.findViewById(R.id.tipLayout3);
        tipTv3 = view.findViewById(R.id.tipTv3);

        tipTv = view.findViewById(R.id.tipTv);
        nodataIv = view.findViewById(R.id.nodataIv);
        nodataTv=view.findViewById(R.id.nodataTv);
        noData=view.findViewById(R.id.noData);
        // The empty-state image and text are set once here, because getListData only toggles the
        // view's visibility.
        nodataIv.setImageResource(R.mipmap.nogoods);
        nodataTv.setText("暂无商品");
        // The adapter holds this same list instance, so loads change it in place with clear and
        // addAll and never reassign it; otherwise notifyDataSetChanged would redraw stale rows.
        adapter=new HeGuiDaiHuiShouAdapter(getActivity(),list);
        listView.setAdapter(adapter);
        // Must run after every findViewById above, because setListener dereferences the refresh
        // layout, list and buttons.
        setListener();

        //订阅广播
        unorderedReceiver = new UnorderedReceiver();
        // Matches only the "isRefreshHeGui" action, which is the one onReceive checks before
        // reloading.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("isRefreshHeGui");
        getActivity().registerReceiver(unorderedReceiver, intentFilter);
    }

    private void setListener(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at the first page, so the success path clears the list
                // instead of appending.
                page=1;
                getListData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; both failure paths step it back, e.g. a
                // failed page 3 returns page to 2 so the next load-more asks for 3 again.
                page++;
                getListData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection state lives on the bean itself, so the adapter and the later id
                // collection read the same flag.
                list.get(position).setChoice(!list.get(position).isChoice());
                adapter.notifyDataSetChanged();
                int count=0;
                for(BoxOpenGoodsBean bean:list){
                    if(bean.isChoice()){
                        count++;
                    }
                }
                // The select-all control mirrors whether every row is chosen: with 10 rows and 10
                // chosen it shows "取消" and isAll is true; unchecking one leaves 9 ≠ 10 and it
                // switches back to "全选".
                if(count==list.size()){
                    isAll=true;
                    choiceIv.setImageResource(R.mipmap.choice);
                    allTv.setText("取消");
                }else{
                    isAll=false;
                    choiceIv.setImageResource(R.mipmap.nochoice);
                    allTv.setText("全选");
                }
            }
        });

        // All five controls share this fragment as click listener; onClick handles the select-all
        // toggle itself and hands every click on to super.onClick.
        allTv.setOnClickListener(this);
        choiceIv.setOnClickListener(this);
        hsxdBtn.setOnClickListener(this);
        hsyeBtn.setOnClickListener(this);
        ljfhBtn.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hegui_dthlist;
    }

    @Override
    public void refresh() {
        // Public entry point for an outside reload; it always restarts from page 1.
        page=1;
        getListData();
    }

    /**
     * Pages are 1-based, and each request asks for limit rows.
     */
    private int page=1;
    private int limit=10;
    private ArrayList<BoxOpenGoodsBean> list=new ArrayList<BoxOpenGoodsBean>();
    boolean isAll=false;
    private void getListData(){
        // The select-all indicator is reset before every request, including load-more.
        isAll=false;
        choiceIv.setImageResource(R.mipmap.nochoice);
        allTv.setText("全选");
        HashMap<String, String> map = new HashMap<>();
        // The status filter is fixed, so this list only ever holds orders of status 1.
        map.put("order_status","1");
        map.put("page",page+"");
        map.put("limit",limit+"");
        HttpSender sender = new HttpSender("/DuoXi/index","盒柜订单列表",map, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String data) {
                // Set on every completed response, whether or not the server reports success.
                isRefreshed = true;
                // One callback serves both pull-to-refresh and load-more, so both indicators are
                // stopped.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (code == Constants.SUCCESS_CODE){
                    HeGuiOrderListBean bean= GsonUtil.getInstance().json2List(data, HeGuiOrderListBean.class);

                    tips.addAll(bean.getTips());

                    // Only the first freight tip is shown; a null or empty list hides the bar.
                    if(bean.getFreight_tips()!=null&&bean.getFreight_tips().size()!=0){
                        tipLayout3.setVisibility(View.VISIBLE);
                        tipTv3.setText(bean.getFreight_tips().get(0));
                    }else{
                        tipLayout3.setVisibility(View.GONE);
                    }

                    // Called after tips is updated, so beginTip can decide whether to show the
                    // rotating tip bar.
                    beginTip();


                    // Page 1 replaces the rows and later pages append, e.g. a second page of 10
                    // rows grows the list from 10 to 20.
                    if(page==1){
                        list.clear();
                    }
                    list.addAll(bean.getData());

                    adapter.notifyDataSetChanged();

                    // Checks the accumulated list, not just this page, so an empty later page
                    // keeps earlier rows and hides the empty view.
                    if(list.size()==0){
                        noData.setVisibility(View.VISIBLE);
                    }else{
                        noData.setVisibility(View.GONE);
                    }

                    boolean flag=false;
                    for(BoxOpenGoodsBean bean1:bean.getData()){
                        if("2".equals(bean1.getManghe_type_id())) {
                            flag = true;
                            break;
                        }
                    }

                }else{
                    AppUtils.showToast(msg);
                    // On a server error only pages above 1 are stepped back; page 1 stays at 1.
                    if(page>1) page--;
                }
            }
            @Override
            public void onError(String error) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // a failed page is asked for again by the next load-more
                if(page>1) page--;
            }
        }, false);

        sender.setContext(getActivity());
        sender.sendPost();
    }

    private Thread thread;
    private int tipIndex=0;
    private ArrayList<String> tips=new ArrayList<String>();

    /**
     * Shows the tip bar and starts the rotation thread when tips exist; otherwise it clears dmFlag
     * and hides the bar.
     */
    private void beginTip(){
        if(tips.size()>0){
            tipLayout.setVisibility(View.VISIBLE);
            dmFlag=true;
            // A Handler built with no Looper argument binds to the calling thread's looper, so
            // handleMessage runs there and can update tipTv.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // The index is advanced before display, so with 3 tips the rotation shows tips
                    // 1, 2, 0, 1 … (index 1, 2, 3 → 3 % 3 = 0).
                    tipIndex++;
                    tipTv.setText(tips.get(tipIndex%tips.size()));
                }
            };
            // Only one thread is ever created, and it keeps the handler built on the first call;
            // later calls only set dmFlag and the bar's visibility.
            if(thread==null){
                thread=new Thread(){
                    @Override
                    public void run() {
                        while(dmFlag){
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The message content is ignored; each one simply advances the tip by
                            // one step.
                            handler.sendEmptyMessage(1);
                        }
                    }
                };
                thread.start();
            }
        }else{
            dmFlag=false;
            tipLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Flips isAll and copies it onto every row, so select-all and clear-all are the same
        // toggle.
        if(v.getId()==R.id.allTv||v.getId()==R.id.choiceIv){
            isAll=!isAll;
            if(isAll){
                choiceIv.setImageResource(R.mipmap.choice);
                allTv.setText("取消");
            }else{
                choiceIv.setImageResource(R.mipmap.nochoice);
                allTv.setText("全选");
            }
            for(BoxOpenGoodsBean bean:list){
                bean.setChoice(isAll);
            }
            adapter.notifyDataSetChanged();
        }
        super.onClick(v);
    }

    @Override
    public void onNoDoubleClick(View v) {
        // hsxdBtn passes 1 and hsyeBtn passes 0; the value is used as the index into
        // recovery_select in the preview response.
        if(v.getId()==R.id.hsxdBtn){
            if(judgeHuiShou()){
                getHuiShouPreviewData2(1);
            }
        }else if(v.getId()==R.id.hsyeBtn){
            if(judgeHuiShou()){
                getHuiShouPreviewData2(0);
            }
        }else if(v.getId()==R.id.ljfhBtn){//立即发货
            // Delivery needs at least one chosen row, and one chosen row with carry_status "0"
            // blocks the whole action.
            int count=0;
            boolean flag=true;
            for(BoxOpenGoodsBean bean:list){
                if(bean.isChoice()){
                    count++;
                    if(bean.getCarry_status().equals("0")){//0不可以发货
                        flag=false;
                    }
                }
            }
            // The empty-selection check comes before the carry_status check, so with nothing
            // chosen the user sees the selection message.
            if(count==0){
                ToastUtil.showImageToast2(R.mipmap.tishi,"请您选择可提货商品后，\n再进行操作哦～");
                return;
            }
            if(!flag){
                ToastUtil.showImageToast2(R.mipmap.tishi,"已过可提货时限的商品， \n不可提货哦～");
                return;
            }
            getFaHuoPreviewData();
        }
        super.onNoDoubleClick(v);
    }

    /**
     * Returns true only when at least one row is chosen and none of the chosen rows has type "2"
     * or "5"; each failure shows its own toast.
     */
    private boolean judgeHuiShou(){
        int count=0;
        boolean flag=true;
        for(BoxOpenGoodsBean bean:list){
            if(bean.isChoice()){
                count++;
                if(bean.getType().equals("2")||
                        bean.getType().equals("5")){
                    flag=false;//商城购买获得的商品不可以回收
                }
                bean.getCarry_status().equals("0");
            }
        }
        // Checked first, so an empty selection reports missing selection rather than the type
        // rule.
        if(count==0){
            ToastUtil.showImageToast2(R.mipmap.tishi,"请您选择可回收商品后，\n再进行操作哦～");
            return false;
        }
        if(!flag){
            ToastUtil.showImageToast2(R.mipmap.tishi,"商城购买获得的商品，\n不可回收哦～");
            return false;
        }
        return true;
    }


    private void getFaHuoPreviewData() {
        // Rebuilds oids from the current selection right before posting, so the request matches
        // what is checked now.
        getOids();
        if(TextUtils.isEmpty(oids)){
            ToastUtil.showTextToast("您还没有选择要发货的商品");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id_string",oids);
        HttpSender sender = new HttpSender("/box/deliverPreview","发货预览",map, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String data) {
                if (code == Constants.SUCCESS_CODE){
                    if(TextUtils.isEmpty(data)){
                        ToastUtil.showTextToast("暂无数据");
                        return;
                    }
                    HeguiOrderPreviewBean bean= GsonUtil.getInstance().json2Bean(data, HeguiOrderPreviewBean.class);
                    Intent i=new Intent(getActivity(),OrderComfirmOrderActivity.class);
                    // The confirm screen gets both the preview bean and the same id string, so it
                    // can act on exactly these orders.
                    i.putExtra("orderPreviewBean",bean);
                    i.putExtra("order_id_string",oids);
                    // Request code 1 is what onActivityResult checks to reload the list when that
                    // screen returns.
                    startActivityForResult(i,1);
                }else{
                    ToastUtil.showTextToast(msg);
                }
            }

            @Override
            public void onError(String error) {

            }
        }, false);

        sender.setContext(getActivity());
        sender.sendPost();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return with request code 1 reloads page 1, whatever the resultCode, so cancelling
        // also refreshes.
        if(requestCode==1){
            page=1;
            getListData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppUtils.showLog("1111==="+hidden);
        // Reloads page 1 whenever the fragment becomes visible again.
        if(!hidden){
            page=1;
            getListData();
        }
    }

    HuiShouDialog huiShouDialog;
    private HuiShouBean huiShouBean;
    /**
     * Set by getOids: isZero when any chosen row has manghe_type_id "2", isNotZero when any other
     * row is chosen; isZero is passed on to the success dialog after recovery.
     */
    boolean isZero=false;
    boolean isNotZero=false;
    // 获取选中提货单的id拼接
    String oids="";
    private void getOids(){
        oids="";
        isZero=false;
        isNotZero=false;
        int count=0;
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).isChoice()){
                String manghe_type_id = list.get(i).getManghe_type_id();
                // 判断是否0库存商品
                if(manghe_type_id!=null&&manghe_type_id.equals("2")){
                    isZero=true;
                }else{
                    isNotZero=true;
                }

                // Comma-joins the chosen ids in list order, e.g. chosen ids 12, 15 and 20 give
                // "12,15,20"; with nothing chosen oids stays "".
                if(count==0){
                    oids=list.get(i).getId();
                }else{
                    oids+=","+list.get(i).getId();
                }
                count++;
            }
        }
    }
    /**
     * 回收预览      0是回收余额  1是回收矿石
     */
    private void getHuiShouPreviewData2(int index){
        // oids and isZero set here are reused unchanged by the detail and confirm steps that
        // follow.
        getOids();
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id_string",oids);
        HttpSender sender = new HttpSender("/box/preview","回收预览",map, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String data) {
                if (code == Constants.SUCCESS_CODE){
                    huiShouBean = GsonUtil.getInstance().json2Bean(data, HuiShouBean.class);
                    String money;
                    // 回收余额
                    if(index == 0){
                        // Index 0 appends "元" to the power money and index 1 uses the stone money
                        // as given; recovery_select must hold at least index + 1 entries.
                        money = huiShouBean.getRecovery_select().get(index).getRecovery_power_money() + "元";
                    }else{
                        money = huiShouBean.getRecovery_select().get(index).getRecovery_stone_money();
                    }
                    // Passes on the chosen entry's recovery_id, the formatted amount, the index
                    // and the response's describe text to the detail step.
                    getHuiShouPreviewDetailData(huiShouBean.getRecovery_select().get(index).getRecovery_id(), money, index, huiShouBean.getDescribe());
                }else{
                    // On an error, chosen rows with manghe_type_id "2" are unchecked and page 1 is
                    // reloaded if any were; the list is redrawn and the message shown either way.
                    boolean flag=false;
                    for(int i=0;i< list.size();i++){
                        if( list.get(i).isChoice()){
                            String manghe_type_id =  list.get(i).getManghe_type_id();
                            if(manghe_type_id!=null&&manghe_type_id.equals("2")){
                                 list.get(i).setChoice(false);
                                flag=true;
                            }
                        }
                    }
                    if(flag){
                        refresh();
                    }
                    adapter.notifyDataSetChanged();
                    AppUtils.showToast(msg);
                }
            }

            @Override
            public void onError(String error) {

            }
        }, false);

        sender.setContext(getActivity());
        sender.sendPost();
    }

    /**
     * 回收明细
     */
    private void getHuiShouPreviewDetailData(String recovery_id,String money,int index,String desc){
        // This is the only empty-selection guard on the recovery chain; the earlier preview
        // request is sent even if oids is empty.
        if(TextUtils.isEmpty(oids)){
            ToastUtil.showTextToast("您还没有选择要回收的商品");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("recovery_id",recovery_id);
        map.put("order_id_string",oids);

        HttpSender sender = new HttpSender("/box/previewDetail","回收确认明细",map, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String data) {
                if (code == Constants.SUCCESS_CODE){
                    HuiShouDetailBean bean=GsonUtil.getInstance().json2Bean(data, HuiShouDetailBean.class);
                    // The dialog is kept in a field so huishuo can dismiss it after a successful
                    // confirm; its confirm callback sends the same recovery_id, money and index
                    // on.
                    huiShouDialog=new HuiShouDialog(getActivity(), recovery_id, desc, bean, new HuiShouDialog.OperateIF() {
                        @Override
                        public void confirm() {
                            huishuo(recovery_id,money,index);
                        }
                    });
                    huiShouDialog.show();
                }else{
                    AppUtils.showToast(msg);
                }
            }

            @Override
            public void onError(String error) {

            }
        }, false);

        sender.setContext(getActivity());
        sender.sendPost();
    }


    /**
     * 确定回收
     * @param recovery_id
     * @param index
     */
    private void huishuo(String recovery_id,String money,int index){
        HashMap<String, String> map = new HashMap<>();
        map.put("recovery_id",recovery_id);
        // Sends the oids built when the preview started, not a fresh read of the current
        // selection.
        map.put("order_id_string",oids);
        HttpSender sender = new HttpSender("/box/confirmRecovery","确定回收",map, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String data) {
                if (code == Constants.SUCCESS_CODE){
                    // On success the list reloads from page 1, the detail dialog closes, and the
                    // success dialog gets isZero from the same getOids run plus the amount and
                    // index.
                    page=1;
                    getListData();
                    if(huiShouDialog!=null){
                        huiShouDialog.dismiss();
                    }
                    HuiShouSucDialog huiShouSucDialog=new HuiShouSucDialog(getActivity(),isZero,money,index);
                    huiShouSucDialog.show();
                }else{
                    ToastUtil.showImageToast2(R.mipmap.close4,msg);
                }
            }

            @Override
            public void onError(String error) {

            }
        }, false);

        sender.setContext(getActivity());
        sender.sendPost();
    }



    /**
     * A non-static inner class, so it can reset page and call getListData on this fragment.
     */
    public class UnorderedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            intent.getStringExtra("key");
            Log.e("接受到了广播", action+"+ action +");
            // Only this action is registered in initView; a match reloads from page 1.
            if (action.equals("isRefreshHeGui")){
                page=1;
                getListData();
            }
        }
    }

}
