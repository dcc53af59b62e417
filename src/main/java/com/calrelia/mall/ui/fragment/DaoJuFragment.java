/*
 * Shows the user's items for one status passed in the arguments as "type". initView binds the
 * views, builds the adapter over the shared list, wires pull-to-refresh and issues the first
 * request. getListData posts the status to the server, and on success it replaces the list
 * contents wholesale and toggles the empty placeholder. The adapter's todetail callback opens
 * either MainActivity or a box detail screen, and any return from those screens reloads the list.
 */
package com.calrelia.mall.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calrelia.mall.R;
import com.calrelia.mall.bean.DaoJuBean;
import com.calrelia.mall.common.Constants;
import com.calrelia.mall.ui.activity.MainActivity;
import com.calrelia.mall.ui.activity.box.BoxDetailActivity;
import com.calrelia.mall.ui.adapter.MyDaoJuAdapter;
import com.calrelia.mall.ui.base.BaseFragment;
import com.calrelia.mall.utils.AppUtils;
import com.calrelia.mall.utils.GsonUtil;
import com.calrelia.mall.utils.http.HttpSender;
import com.calrelia.mall.utils.http.MyOnHttpResListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DaoJuFragment extends BaseFragment implements MyDaoJuAdapter.OperationIF {
    TextView nodataTv;
    View noData;
    ImageView nodataIv;
    private SmartRefreshLayout refreshLayout;
    private MyDaoJuAdapter adapter;
    private ArrayList<DaoJuBean> list = new ArrayList<>();
    private ListView listView;
    private int type=0;
    private int page = 1;
    private int limit = 10;
    @Override
    public void initView() {
        nodataIv = view.findViewById(R.id.nodataIv);
        nodataTv = view.findViewById(R.id.nodataTv);
        noData = view.findViewById(R.id.noData);
        nodataIv.setImageResource(R.mipmap.nodaoju);
        nodataTv.setText("暂无道具");
        // The fragment must be created with an arguments bundle; a bundle without the key falls
        // back to status 0.
        type=getArguments().getInt("type",0);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        listView=view.findViewById(R.id.listView);
       // The adapter holds this same list instance, so getListData has to change it in place with
       // clear and addAll rather than assign a new list.
       adapter=new MyDaoJuAdapter(getActivity(),type,list,this);
       listView.setAdapter(adapter);
        setListener();
        getListData();
    }

    private void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getListData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mydaoju_list;
    }

    @Override
    public String getPageName() {
        return "道具";
    }




    public void getListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", type+"");
        HttpSender sender = new HttpSender("/Personal/afreshCard", "我的道具", map,
                new MyOnHttpResListener() {
                    @Override
                    public void onComplete(String tag, int code, String msg, String data) {
                        // Both finish calls run on every response, success or failure, so the
                        // spinner always stops; onError does the same.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (code == Constants.SUCCESS_CODE) {
                            ArrayList<DaoJuBean> templist = GsonUtil.getInstance()
                                    .json2List(data, new TypeToken<List<DaoJuBean>>(){}.getType());
                            // The whole list is replaced on each load, so repeated refreshes never
                            // append duplicates.
                            list.clear();
                            list.addAll(templist);
                            adapter.notifyDataSetChanged();

                            // The placeholder is updated only after a successful response; a
                            // failed call leaves the current rows and placeholder as they were and
                            // shows the server message instead.
                            if (list.size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                            } else {
                                noData.setVisibility(View.GONE);
                            }
                        } else {
                            AppUtils.showToast(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                }, false);
        sender.setContext(getActivity());
        sender.sendPost();
    }

    @Override
    public void todetail(int position) {
        DaoJuBean vm=list.get(position);
        // A blank or "0" box id sends the user to MainActivity with index 2; any other id is
        // passed to BoxDetailActivity. Both use request code 1.
        if(TextUtils.isEmpty(vm.getManghe_id())||"0".equals(vm.getManghe_id())){
            //跳转专区
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("index", 2);
            startActivityForResult(intent, 1);
        }else {
            Intent intent = new Intent(getActivity(), BoxDetailActivity.class);
            intent.putExtra("id", vm.getManghe_id());

            startActivityForResult(intent, 1);
        }
    }

    /**
     * Overridden empty, so this fragment does not apply the base status-bar style.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return, whatever the request or result code, reloads the list so that changes made
        // in the opened screen show up.
        page=1;
      getListData();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
