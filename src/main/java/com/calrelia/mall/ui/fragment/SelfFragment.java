/*
 * Profile tab that shows the signed-in user's balances, name, avatar and badge counts, or a
 * sign-in placeholder when no user id is stored. Each time the fragment is resumed or shown again,
 * setHeadView copies the stored user id into the global Constants.user_id. If an id is present,
 * getSelfData posts to /balance/index and fills the views when the reply arrives. Clicks are
 * handled in onNoDoubleClick, which sends every tap to the login screen while Constants.user_id is
 * empty. The two merchant-signup URLs are kept in fields between the network reply and the click
 * that opens them.
 */
package com.calrelia.mall.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.KeFuBean;
import com.calrelia.mall.bean.SelfMessageBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.MainActivity;
import com.calrelia.mall.ui.activity.WebViewActivity;
import com.calrelia.mall.ui.activity.address.AddressActivity;
import com.calrelia.mall.ui.activity.box.BoxKuActivity;
import com.calrelia.mall.ui.activity.login.OnekeyLoginActivity;
import com.calrelia.mall.ui.activity.self.FeedbackActivity;
import com.calrelia.mall.ui.activity.self.MessageActivity;
import com.calrelia.mall.ui.activity.self.MyCouponActivity;
import com.calrelia.mall.ui.activity.self.MyDaoJuActivity;
import com.calrelia.mall.ui.activity.self.MyOrderActivity;
import com.calrelia.mall.ui.activity.self.MyShouCangActivity;
import com.calrelia.mall.ui.activity.self.MyYuanLiActivity;
import com.calrelia.mall.ui.activity.self.MyYuanQiActivity;
import com.calrelia.mall.ui.activity.self.MyYuanShiActivity;
import com.calrelia.mall.ui.activity.self.QuestionActivity;
import com.calrelia.mall.ui.activity.self.SettingActivity;
import com.calrelia.mall.ui.base.BaseFragment;
import com.calrelia.mall.ui.view.dialog.KeFuDialog;
import com.calrelia.mall.utils.GlideLoadUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.SpUtils;
import com.calrelia.mall.utils.StringUtil;
import com.calrelia.mall.utils.TypeFaceUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * View fields are looked up once in initView and reused by the refresh, click and response code.
 * The two business URLs stay null until the first successful /balance/index reply, so their
 * entries do nothing before then.
 */
public class SelfFragment extends BaseFragment implements View.OnClickListener {

    private ImageView headIv;
    private TextView nameTv;
    private ImageView xiaoxiIv;
    private TextView yhqNum;
    private TextView djNum;
    private TextView hgNum;
    private RelativeLayout dfk;
    private RelativeLayout dfh;
    private RelativeLayout dsh;
    private RelativeLayout ywc;
    private LinearLayout ll2;
    private LinearLayout ll3;
    private LinearLayout ll4;
    private LinearLayout ll5;
    private LinearLayout ll6;
    private LinearLayout ll7;
    private LinearLayout yuanshiLL;
    private LinearLayout yuanliLL;
    private LinearLayout yuanqiLL;
    private RelativeLayout wdyhq,wddj,wdmh,wdhg;
    private TextView yuanshiTv;
    private TextView yuanliTv;
    private TextView yuanqiTv;
    private GlideLoadUtils utils;
    /**
     * Filled only from the /balance/index reply and read by the grsj click; business_inc_url is
     * used the same way for sjrz.
     */
    private String business_url;
    private String business_inc_url;
    private TextView redNum;
    private TextView dfkNum;
    private TextView dfhNum;
    private TextView dshNum;
    private View all;
    private TextView mhNum;
    private TextView welcome;

    /**
     * Defers entirely to BaseFragment; the action for each view is chosen in onNoDoubleClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Runs against the inflated layout held in `view`. setHeadView, setListener and the response
     * callbacks all use these fields, so every lookup must finish before them. The three balance
     * numbers get the DIN Alternate Bold typeface here once, and later text changes keep it.
     */
    @Override
    public void initView() {
        utils = new GlideLoadUtils(getActivity());
        headIv = view.findViewById(R.id.headIv);
        nameTv = view.findViewById(R.id.nameTv);
        xiaoxiIv = view.findViewById(R.id.xiaoxiIv);
        yuanshiTv = view.findViewById(R.id.yuanshiTv);
        yuanliTv = view.findViewById(R.id.yuanliTv);
        yhqNum = view.findViewById(R.id.yhqNum);
        yuanqiTv = view.findViewById(R.id.yuanqiTv);
        welcome = view.findViewById(R.id.welcome);
        dfh = view.findViewById(R.id.dfh);
        dsh = view.findViewById(R.id.dsh);
        ywc = view.findViewById(R.id.ywc);
        dfk = view.findViewById(R.id.dfk);
        wdyhq = view.findViewById(R.id.wdyhq);
        wddj = view.findViewById(R.id.wddj);
        djNum = view.findViewById(R.id.djNum);
        wdmh = view.findViewById(R.id.wdmh);
        mhNum = view.findViewById(R.id.mhNum);
        wdhg = view.findViewById(R.id.wdhg);
        hgNum = view.findViewById(R.id.hgNum);
        ll2 = view.findViewById(R.id.ll2);
        ll3 = view.findViewById(R.id.ll3);
        ll4 = view.findViewById(R.id.ll4);
        ll5 = view.findViewById(R.id.ll5);
        ll6 = view.findViewById(R.id.ll6);
        ll7 = view.findViewById(R.id.ll7);
        all = view.findViewById(R.id.all);
        redNum = view.findViewById(R.id.redNum);
        dfkNum = view.findViewById(R.id.dfkNum);
        dfhNum = view.findViewById(R.id.dfhNum);
        dshNum = view.findViewById(R.id.dshNum);
        yuanliLL = view.findViewById(R.id.yuanliLL);
        yuanshiLL = view.findViewById(R.id.yuanshiLL);
        yuanqiLL = view.findViewById(R.id.yuanqiLL);
        yuanliTv.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
        yuanshiTv.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
        yuanqiTv.setTypeface(TypeFaceUtil.getTypeFaceDINAlternateBold());
        // Called last because it registers this fragment on the fields assigned above.
        setListener();

    }

    /**
     * Refreshes the header before the base class resumes, so a return from login, settings or any
     * other opened screen shows the current session and balances.
     */
    @Override
    public void onResume() {
        setHeadView();
        super.onResume();
    }

    /**
     * Reloads the user id from SharedPreferences into Constants.user_id, the value onNoDoubleClick
     * later tests. An empty id gives the "登录/注册" label, the default avatar and "__" in all three
     * balances, shows noLogin and hides wdwp. A non-empty id swaps those two panels at once, while
     * the text and badges change only when the asynchronous reply arrives.
     */
    private void setHeadView() {
        Constants.user_id = SpUtils.getInstance().getString("user_id","");
        if (TextUtils.isEmpty(Constants.user_id)){
            nameTv.setText("登录/注册");
            headIv.setImageResource(R.mipmap.default_headimg);
            yuanliTv.setText("__");
            yuanshiTv.setText("__");
            yuanqiTv.setText("__");
            view.findViewById(R.id.noLogin).setVisibility(View.VISIBLE);
            view.findViewById(R.id.wdwp).setVisibility(View.GONE);
        }else {
            // Runs asynchronously; until its callback succeeds the views keep whatever they showed
            // before.
            getSelfData();
            view.findViewById(R.id.noLogin).setVisibility(View.GONE);
            view.findViewById(R.id.wdwp).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Every clickable entry, including the noLogin panel, is routed to this fragment. While logged
     * out, a tap on any of them takes the login branch of onNoDoubleClick.
     */
    public void setListener() {
        headIv.setOnClickListener(this);
        nameTv.setOnClickListener(this);
        dfh.setOnClickListener(this);
        dsh.setOnClickListener(this);
        dfk.setOnClickListener(this);
        ywc.setOnClickListener(this);
        all.setOnClickListener(this);
        view.findViewById(R.id.allIv).setOnClickListener(this);
        wdyhq.setOnClickListener(this);
        wddj.setOnClickListener(this);
        wdhg.setOnClickListener(this);
        wdmh.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        ll5.setOnClickListener(this);
        ll6.setOnClickListener(this);
        ll7.setOnClickListener(this);
        view.findViewById(R.id.setIv).setOnClickListener(this);
        view.findViewById(R.id.grsj).setOnClickListener(this);
        view.findViewById(R.id.sjrz).setOnClickListener(this);
        yuanliLL.setOnClickListener(this);
        yuanqiLL.setOnClickListener(this);
        yuanshiLL.setOnClickListener(this);
        xiaoxiIv.setOnClickListener(this);
        view.findViewById(R.id.noLogin).setOnClickListener(this);
    }

    /**
     * The login gate covers every view: when Constants.user_id is empty, whichever view was tapped
     * opens OnekeyLoginActivity. The id tested here is the one read by the most recent
     * setHeadView.
     */
    @Override
    public void onNoDoubleClick(View v) {
        if (!TextUtils.isEmpty(Constants.user_id)){
            if (v.getId() == R.id.wdyhq){
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
            }else if (v.getId() == R.id.wddj) {
                startActivity(new Intent(getActivity(), MyDaoJuActivity.class));
            }else if (v.getId() == R.id.wdmh) {
                Intent intent = new Intent(getActivity(), BoxKuActivity.class);
                intent.putExtra("type",1);
                // Request code 2184 is matched in onActivityResult, which forwards a result of 1
                // from the box screen to MainActivity.
                startActivityForResult(intent, 2184);
            }else if (v.getId() == R.id.wdhg) {
                // Reopens MainActivity with index 3 rather than starting a separate screen.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("index",3);
                startActivity(intent);
            }else if (v.getId() == R.id.ll2){
                startActivity(new Intent(getActivity(), MyShouCangActivity.class));
            }else if (v.getId() == R.id.ll3){//客服
                getKeFuData();
            }else if (v.getId() == R.id.setIv){
                // Request code 1 is not handled in onActivityResult here, so it only reaches the
                // base class. The header is refreshed anyway by onResume.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 1);
            }else if (v.getId() == R.id.ll5){
                Intent intent = new Intent(getActivity(), AddressActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }else if (v.getId() == R.id.ll6){
                startActivity(new Intent(getActivity(), QuestionActivity.class));
            }else if (v.getId() == R.id.ll7){
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
            }else if (v.getId() == R.id.ll4){
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title","免费拆盒");
                intent.putExtra("url", Constants.mfchurl);
                startActivity(intent);
            }else if (v.getId() == R.id.grsj){
                // Skipped while the URL is still unknown, which is the case until getSelfData has
                // succeeded once.
                if (TextUtils.isEmpty(business_url)){
                    return;
                }
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title","申请个人商家");
                intent.putExtra("url", business_url);
                startActivity(intent);
            }else if (v.getId() == R.id.sjrz){
                if (TextUtils.isEmpty(business_inc_url)){
                    return;
                }
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title","企业/品牌商家入驻");
                intent.putExtra("url", business_inc_url);
                startActivity(intent);
            }else if (v.getId() == R.id.yuanliLL){
                startActivity(new Intent(getActivity(), MyYuanLiActivity.class));
            }else if (v.getId() == R.id.yuanshiLL){
                startActivity(new Intent(getActivity(), MyYuanShiActivity.class));
            }else if (v.getId() == R.id.yuanqiLL){
                startActivity(new Intent(getActivity(), MyYuanQiActivity.class));
            }else if (v.getId() == R.id.dfh){
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("index",2);
                startActivity(intent);
            }else if (v.getId() == R.id.dsh){
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("index",3);
                startActivity(intent);
            }else if (v.getId() == R.id.ywc){
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("index",4);
                startActivity(intent);
            }else if (v.getId() == R.id.dfk){
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("index",1);
                startActivity(intent);
            }else if (v.getId() == R.id.all || v.getId() == R.id.allIv){
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("index",0);
                startActivity(intent);
            }else if (v.getId() == R.id.xiaoxiIv){//消息
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        }else {
            startActivity(new Intent(getActivity(), OnekeyLoginActivity.class));
        }

    }

    /**
     * A fragment that is hidden and shown with show/hide gets no new onResume, so becoming visible
     * here repeats the status-bar setup and the header refresh. Going hidden does nothing extra.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            setStatusBar();
            setHeadView();
        }
    }

    /**
     * Posts type=1 to /balance/index, parses a successful reply into one SelfMessageBean, and
     * writes balances, name, avatar, the notice dot and seven count badges. Replies with any other
     * code and onError are ignored, so the previous display stays.
     */
    private void getSelfData(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("type","1");
        HttpSender httpSender = new HttpSender("/balance/index", "用户信息", map, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String response) {
                if (code == Constants.SUCCESS_CODE) {
                    // Runs on the callback from HttpSender and touches views directly, so it
                    // depends on the fragment's views still being present when the reply arrives.
                    SelfMessageBean bean = GsonUtil.getInstance().json2List(response, SelfMessageBean.class);
                    yuanliTv.setText(bean.getPower_balance());
                    yuanshiTv.setText(bean.getStone_balance());
                    yuanqiTv.setText(bean.getGas_balance());
                    business_url = bean.getBusiness_url();
                    business_inc_url = bean.getBusiness_inc_url();
                    // A non-empty phone number is shown masked unless it is exactly one character
                    // long. For example "1" falls back to the nickname, as does an empty phone.
                    if (!TextUtils.isEmpty(bean.getPhone()) && bean.getPhone().length() != 1){
                        nameTv.setText(StringUtil.hidePhoneNum(bean.getPhone()));
                    }else {
                        nameTv.setText(bean.getNickname());
                    }
                    utils.loadCircularImage(bean.getHeadimg(), R.mipmap.default_headimg, R.mipmap.default_headimg, headIv);
                    // Only the exact string "1" shows the red message dot; any other value hides
                    // it.
                    if (bean.getIs_new_notice().equals("1")){//1 = 有新消息
                        redNum.setVisibility(View.VISIBLE);
                    }else {
                        redNum.setVisibility(View.GONE);
                    }
                    // Each count arrives as a string and is parsed with Integer.parseInt, so it
                    // must be a decimal integer. A badge is shown with the raw string when the
                    // value is above zero and hidden otherwise, e.g. "3" shows "3" and "0" hides
                    // the badge.
                    if (Integer.parseInt(bean.getOrder_pay_count()) > 0){
                        dfkNum.setVisibility(View.VISIBLE);
                        dfkNum.setText(bean.getOrder_pay_count());
                    }else {
                        dfkNum.setVisibility(View.GONE);
                    }

                    if (Integer.parseInt(bean.getOrder_wait_count()) > 0){
                        dfhNum.setVisibility(View.VISIBLE);
                        dfhNum.setText(bean.getOrder_wait_count());
                    }else {
                        dfhNum.setVisibility(View.GONE);
                    }

                    if (Integer.parseInt(bean.getOrder_get_count()) > 0){
                        dshNum.setVisibility(View.VISIBLE);
                        dshNum.setText(bean.getOrder_get_count());
                    }else {
                        dshNum.setVisibility(View.GONE);
                    }

                    if (Integer.parseInt(bean.getCoupon_count()) > 0){
                        yhqNum.setVisibility(View.VISIBLE);
                        yhqNum.setText(bean.getCoupon_count());
                    }else {
                        yhqNum.setVisibility(View.GONE);
                    }

                    // mhNum belongs to the wdmh box entry, and the same parse-and-toggle rule
                    // applies.
                    if (Integer.parseInt(bean.getManghe_count()) > 0){
                        mhNum.setVisibility(View.VISIBLE);
                        mhNum.setText(bean.getManghe_count());
                    }else {
                        mhNum.setVisibility(View.GONE);
                    }

                    if (Integer.parseInt(bean.getProp_count()) > 0){
                        djNum.setVisibility(View.VISIBLE);
                        djNum.setText(bean.getProp_count());
                    }else {
                        djNum.setVisibility(View.GONE);
                    }

                    // hgNum on the wdhg entry uses order_take_count.
                    if (Integer.parseInt(bean.getOrder_take_count()) > 0){
                        hgNum.setVisibility(View.VISIBLE);
                        hgNum.setText(bean.getOrder_take_count());
                    }else {
                        hgNum.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        }, false);
        // The context is attached before sending; the final false passed to the constructor is the
        // same in both requests here.
        httpSender.setContext(getActivity());
        httpSender.sendPost();
    }

    /**
     * Posts an empty parameter map to /Personal/customer and reads back a list of KeFuBean. With
     * two or more entries a KeFuDialog lets the user choose one. With exactly one, its title and
     * link open directly in WebViewActivity. An empty list, a failed code or an error shows
     * nothing.
     */
    private void getKeFuData(){
        HashMap<String, Object> map = new HashMap<>();
        HttpSender httpSender = new HttpSender("/Personal/customer", "客服信息", map, new MyOnHttpResListener() {
            @Override
            public void onComplete(String url, int code, String msg, String response) {
                if (code == Constants.SUCCESS_CODE) {
                    // A TypeToken keeps the generic List<KeFuBean> type, so Gson can build typed
                    // elements instead of plain maps.
                    ArrayList<KeFuBean> list = GsonUtil.getInstance().json2List(response, new TypeToken<List<KeFuBean>>(){}.getType());
                    if (list.size() > 0){
                        if (list.size() > 1){
                            new KeFuDialog(getActivity(),list).show();
                        }else {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("title",list.get(0).getTitle());
                            intent.putExtra("url", list.get(0).getLink());
                            startActivity(intent);
                        }
                    }
                }

            }

            @Override
            public void onError(String msg) {

            }
        }, false);
        httpSender.setContext(getActivity());
        httpSender.sendPost();
    }


    /**
     * Only a result of 1 for request 2184, the box screen opened from wdmh, is acted on. It
     * reopens MainActivity at index 2 and passes the result code and the returned Intent as
     * extras, so MainActivity can handle what the box screen sent back. The base class is still
     * called afterwards for every request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2184 && resultCode == 1 ){
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("index",2);
            intent.putExtra("resultCode",resultCode);
            intent.putExtra("resultData",data);
            startActivity(intent);

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Layout inflated by BaseFragment into `view`, which every findViewById call in this fragment
     * searches.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self;
    }

    /**
     * Returns the fixed page label "我的" to BaseFragment.
     */
    @Override
    public String getPageName() {
        return "我的";
    }
}
