/*
 * Keeps the session's delivery addresses and marks which one is the chosen delivery address.
 * getAddressList and setDefaultAddress only send requests through BaseModel.request, and onData
 * fills addressList from the "address/list" reply. Each listed address is compared against the
 * address stored in preferences under "location"/"address", so the selection follows that stored
 * value rather than anything in the reply.
 */
package com.telnotix.base.presenter;

import android.content.Context;

import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.network.BaseModel;
import com.telnotix.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 收货地址
 */
public class AddressPresenter extends BaseModel {

    /**
     * Filled in place by onData, so a caller holding this list sees the new addresses after each
     * address/list reply.
     */
    public ArrayList<ADDRESS> addressList = new ArrayList<>();

    public AddressPresenter(Context context) {
        super(context);
    }

    /** The session's addresses, of one city when cityId is given. */
    public void getAddressList(String cityId) {
        // The city id is sent as given, null included; any filtering by city is done by the
        // server.
        request("address/list", params("city_id", cityId), false);
    }

    public void setDefaultAddress(String addressId) {
        request("address/setDefault", params("address_id", addressId), false);
    }

    @Override
    protected void onData(String api, JSONObject reply) throws JSONException {
        // Only the address/list reply is parsed; an address/setDefault reply leaves addressList as
        // it was.
        if (api.equals("address/list")) {
            // The address stored as the delivery address is the selected one.
            ADDRESS stored = (ADDRESS) PreferenceUtils.getObject(context, "location", "address");
            // Cleared before parsing, so a reply without a "data" array leaves the list empty
            // rather than stale.
            addressList.clear();
            JSONArray list = reply.getJSONArray("data");
            for (int i = 0; i < list.length(); i++) {
                ADDRESS address = ADDRESS.fromJson(list.getJSONObject(i));
                // With no stored address, no address is marked selected.
                address.setSelected(stored != null && stored.getId() == address.getId());
                addressList.add(address);
            }
        }
    }
}
