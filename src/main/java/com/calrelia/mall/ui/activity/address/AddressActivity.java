/*
 * Lists shipping addresses by giving SimpleListActivity the path, an empty parameter map and the
 * list type; getTexts turns each AddressBean into its display texts.
 */
package com.calrelia.mall.ui.activity.address;

import com.google.gson.reflect.TypeToken;
import com.calrelia.mall.bean.AddressBean;
import com.calrelia.mall.ui.activity.self.SimpleListActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 收货地址列表（/User/address）：每行收货人、电话和地址。
 */
public class AddressActivity extends SimpleListActivity<AddressBean> {

    @Override
    public String getPageName() {
        return "收货地址";
    }

    @Override
    protected void initData() {
        getListData("/User/address", new HashMap<String, String>(), new TypeToken<List<AddressBean>>(){}.getType());
    }

    @Override
    protected String[] getTexts(AddressBean bean) {
        // The first text joins name and phone with two spaces, so name "A" and phone "123" give "A
        // 123".
        return new String[]{bean.getName() + "  " + bean.getPhone(), bean.getAddress()};
    }
}
