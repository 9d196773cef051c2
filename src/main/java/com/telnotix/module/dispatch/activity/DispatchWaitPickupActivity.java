/*
 * Lists the courier's orders in one state, showing each order's number, pickup address and
 * delivery address. onCreate builds the title bar and an adapter over DispatchOrderModel's
 * orderList, registers this activity for the model's responses, then requests the orders.
 * onResponse refreshes the rows on success or shows the error message as a centred toast.
 * Subclasses change only orderStatus and titleRes.
 */
package com.telnotix.module.dispatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ecmoban.android.hsn0559daojia.R;
import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.ApiResponse;
import com.telnotix.base.network.ResponseListener;
import com.telnotix.expand.common.MessageDialog;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.dispatch.network.DispatchOrderModel;

/**
 * 等待揽件：配送员待揽件的订单，每行显示取件地址与收货地址；点击查看配送路线
 */
public class DispatchWaitPickupActivity extends BaseActivity implements ResponseListener {

    /**
     * Owns the orderList that the adapter shows and the item click reads.
     */
    private DispatchOrderModel orderModel;
    /**
     * Backed by orderModel.orderList itself, so a refill of that list followed by
     * notifyDataSetChanged shows the new orders.
     */
    private ArrayAdapter<DispatchOrderModel.Order> adapter;

    /** The order state this list shows. */
    protected String orderStatus() {
        return "wait_pickup";
    }

    /**
     * Overridden by subclasses together with orderStatus so the title matches the state being
     * listed.
     */
    protected int titleRes() {
        return R.string.dispatch_wait_pickup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispatch_act_order_list);
        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.top_dispatch_orders);
        topView.setTitleText(titleRes());
        // Any type other than TelnoTixTopView.LEFT_NONE shows the back arrow.
        topView.setLeftType(1);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        orderModel = new DispatchOrderModel(this);
        // Registered before requestOrders below so that the reply is delivered to onResponse.
        orderModel.addResponseListener(this);
        // Resource id 0 is never used because getView inflates item_dispatch_order itself.
        adapter = new ArrayAdapter<DispatchOrderModel.Order>(this, 0, orderModel.orderList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is refilled in place; only a missing row is inflated.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_dispatch_order, parent, false);
                DispatchOrderModel.Order order = getItem(position);
                ((TextView) row.findViewById(R.id.tv_order_sn)).setText(order.orderSn);
                ((TextView) row.findViewById(R.id.tv_order_from)).setText(order.fromAddress);
                ((TextView) row.findViewById(R.id.tv_order_to)).setText(order.toAddress);
                return row;
            }
        };
        ListView list = (ListView) findViewById(R.id.lv_dispatch_orders);
        list.setAdapter(adapter);
        // A tap shows the order's route.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header rows, so the click position indexes orderList directly.
                DispatchOrderModel.Order order = orderModel.orderList.get(position);
                Intent intent = new Intent(DispatchWaitPickupActivity.this, DispatchWatchRouteActivity.class);
                // The runtime class name, so a subclass such as DispatchSendingActivity passes its
                // own name.
                intent.putExtra("activity_name", DispatchWaitPickupActivity.this.getClass().getName());
                // The pickup and delivery addresses and locations travel with the intent as
                // extras. The locations must be Parcelable or Serializable for putExtra to accept
                // them.
                intent.putExtra("DISPATCH_FROM_ADDRESS", order.fromAddress);
                intent.putExtra("DISPATCH_TO_ADDRESS", order.toAddress);
                intent.putExtra("DISPATCH_FROM_LOCATION", order.fromLocation);
                intent.putExtra("DISPATCH_TO_LOCATION", order.toLocation);
                startActivity(intent);
            }
        });
        // Sent once per creation; the list is not requested again while the activity stays alive.
        orderModel.requestOrders(orderStatus());
    }

    @Override
    public void onResponse(String api, String reply, ApiResponse status) {
        // Only a succeed value of 1 counts as success; any other value shows the error
        // description.
        if (status.getSucceed() == 1) {
            adapter.notifyDataSetChanged();
        } else {
            MessageDialog dialog = new MessageDialog(this, status.getErrorDesc());
            dialog.setGravity(Gravity.CENTER, 0, 0);
            dialog.show();
        }
    }
}
