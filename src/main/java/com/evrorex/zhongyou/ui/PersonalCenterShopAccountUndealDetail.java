/*
 * Shows one shop order's details and lets the user cancel it, restore it, pay for it again, or add
 * selected products to the cart in one batch. http() asks the server for the order; callback
 * parses the reply into the dingdan and chanpin lists; shuju() fills the header view and chooses
 * which action buttons to show from the order status and payment state. Product rows come from the
 * inner adapter, which shares the chanpin list, so the checkbox flags set in rows are what the
 * batch add reads. The cancel, restore and batch add requests all report through callbackspiliang,
 * and its failure dialog reloads the order.
 */
package com.evrorex.zhongyou.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.alipays.ExternalPartner;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.ShangchengOrderIndex;
import com.evrorex.zhongyou.bean.ShoppingInfoEntity;
import com.evrorex.zhongyou.bean.TuanGouxiangqing;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.tools.ListViewTools;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品未处理详情
 */
public class PersonalCenterShopAccountUndealDetail extends BaseActivity {


    public static final String TAG = "Personal";
    private Button huifuBT;//恢复订单
    private Button quxiaoBT;
    /**
     * Holds at most one parsed order object after a successful load; shuju() reads index 0 and
     * casts it to ShangchengOrderIndex.
     */
    private ArrayList<Object> dingdan = new ArrayList<Object>();
    /**
     * Product rows of the current order; this same list object is given to the adapter, so
     * selection flags changed in rows are visible here.
     */
    private ArrayList<ShoppingInfoEntity> chanpin = new ArrayList<ShoppingInfoEntity>();
    private Button button1;
    private Button jiarugouwuche;
    /**
     * Order id from the "order_id" intent extra; sent as "id" in every detail request.
     */
    private String id;
    private FramworkApplication app;
    private User user;
    private ShangchengweichulidingdanshangpinAdapter1 adapter;
    private ListView listView;

    @Override
    protected void onClickEvent(View v) {
        // Dispatches clicks from the back button, the header pay button and the footer buttons;
        // setListener registers this activity for all of them.
        switch (v.getId()) {
            case R.id.channelunDetailFHButton1:
                finish();
                break;
            case R.id.quxiaoBT://取消订单
                // Opens the reason picker built from ListViewTools.xuanze(12); the cancel request
                // is only sent once a reason is tapped in MyDialog.
                MyDialog dialog = new MyDialog(PersonalCenterShopAccountUndealDetail.this, ListViewTools.xuanze(12));
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case R.id.huifuBT://恢复订单
                // Uses order, which is only set by shuju() after a successful load.
                huifu(order.getId());
                break;
            case R.id.jiarugouwucheBT://批量加入购物车
                // Builds a comma-separated list of "bigcate.id" pairs for the selected products
                // only.
                String merchandiseid = "";
                try {
                    for (int i = 0; i < chanpin.size(); i++) {
                        if (chanpin.get(i).isSelFlag()) {
                            // The comma is left out only when the selected item is also the last
                            // row; a trailing comma from an earlier selected item is removed
                            // below. Example: rows a.1, b.2, c.3 with the first two selected gives
                            // "a.1,b.2," and then "a.1,b.2".
                            if (i == (chanpin.size() - 1)) {
                                merchandiseid += chanpin.get(i).getBigcate() + "." + chanpin.get(i).getId();
                            } else {
                                merchandiseid += chanpin.get(i).getBigcate() + "." + chanpin.get(i).getId() + ",";
                            }
                        }
                    }
                    // With nothing selected the string is empty, substring(-1) throws, and the
                    // catch below shows the "please choose products" toast, so no request is sent.
                    if (merchandiseid.substring(merchandiseid.length() - 1).equals(",")) {
                        merchandiseid = merchandiseid.substring(0, merchandiseid.length() - 1);
                    }
                    piliangjiarugouwuche(merchandiseid);
                } catch (Exception e) {
                    Toast.makeText(this, "请选购商品", 2000).show();
                }
                break;
            case R.id.zaicizhifuBT://再次支付
                // paymentvay, amount and ordernumber are set by shuju(); Alipay orders are paid
                // through ExternalPartner with "shoporder_" prefixed to the order number, and any
                // other way goes to PayActivity.
                if (paymentvay.equals("支付宝")) {
                    ExternalPartner externalPartner = new ExternalPartner(this, "中邮网商城订单", amount, "shoporder_" + ordernumber);
                    externalPartner.performPay();
                } else {
                    Intent intent = new Intent(PersonalCenterShopAccountUndealDetail.this, PayActivity.class);
                    // PayActivity gets this class name, the order number and type "0" as extras.
                    intent.putExtra("class", "PersonalCenterShopAccountUndealDetail");
                    intent.putExtra("orderid", ordernumber);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private Button zhifuBT;//再次支付
    private TextView text1;//快递单号
    private TextView text2;//收货人
    private TextView text3;//手机号
    private TextView text4;//订单编号
    private TextView text5;//省份
    private TextView text6;//城市
    private TextView text7;//邮编
    private TextView text8;//地址
    private TextView text9;//备注
    private TextView text10;//邮箱
    private TextView text11;//代金券
    private TextView prize;//定义领取的礼品
    private TextView text12;//包装费
    private TextView text13;//总费用
    private TextView text14;//货款
    private TextView text15;//快递费
    private TextView text16;//快递方式
    private TextView text17;//付款方式
    private TextView text18;//到款状态
    private TextView text19;//订单生成时间
    private TextView text20;//订单状态
    private ShangchengOrderIndex order;
    private String paymentvay;
    private String ordernumber;
    private String amount;

    @Override
    protected void findViewById() {
        // Must run before setListener, because the header and footer inflated here are what create
        // zhifuBT, jiarugouwuche, quxiaoBT and huifuBT.
        button1 = (Button) this.findViewById(R.id.channelunDetailFHButton1);
        button1.setOnClickListener(this);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // id stays null if the intent has no extras.
            id = b.getString("order_id");
        }

        listView = (ListView) this.findViewById(R.id.undealedGoodsBiaogelistView1);
        // Header holds the order fields and pay button, and the footer holds the cancel, restore
        // and batch add buttons; both are attached here, before any adapter is set in callback.
        listView.addHeaderView(addview());
        listView.addFooterView(addview1());
    }

    @Override
    protected void loadViewLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personalcentershopaccountundealdetail);
        SysApplication.getInstance().addActivity(this);
        app = FramworkApplication.getInstance();
    }

    /**
     * Load guard: 1 means not loaded yet, 2 means processLogic has sent the first request, 3 means
     * the activity has resumed at least once.
     */
    private int mark = 1;//用于判断加载

    @Override
    protected void onResume() {
        // If processLogic has already run, the first resume sees mark 2 and skips a second
        // request; each later resume sees 3 and reloads, so returning from payment or product
        // detail shows fresh status.
        if (mark > 2) {
            http();
        }
        mark = 3;
        super.onResume();
    }


    /**
     * Requests the order detail with act "xq", the user's md5 key and the order id; the reply goes
     * to callback.
     */
    private void http() {
        // Reads the user on every call, so the key comes from the application's current user.
        user = app.getUser_2();
        String key = user.getMd5key();
        RequestVo requestVo = new RequestVo();
        requestVo.type = 1;
        requestVo.context = PersonalCenterShopAccountUndealDetail.this;
        requestVo.requestUrl = "member/shop/OrderInfo.asp?";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("key", key);
        map.put("id", id);
        map.put("act", "xq");
        requestVo.requestDataMap = map;
        super.getDataFromServer(requestVo, callback);
    }

    @Override
    protected void processLogic() {
        // Sends only the first load and advances mark so onResume can tell the initial load from
        // later returns.
        if (mark == 1) {
            http();
            mark++;
        }
    }

    @Override
    protected void setListener() {
        // Each of these buttons is created by addview or addview1 in findViewById, so this must
        // run after it.
        jiarugouwuche.setOnClickListener(this);
        quxiaoBT.setOnClickListener(this);
        huifuBT.setOnClickListener(this);
        zhifuBT.setOnClickListener(this);
    }

    /**
     * Inflates the list header and keeps references to its order text fields and pay button for
     * shuju() to fill.
     */
    private View addview() {
        View view_add = LayoutInflater.from(this).inflate(R.layout.item_shangchengdingdanxinxi, null);
        text1 = (TextView) view_add.findViewById(R.id.channelunDetailtextView1);
        text2 = (TextView) view_add.findViewById(R.id.channelunDetailtextView2);
        text3 = (TextView) view_add.findViewById(R.id.channelunDetailtextView3);
        text4 = (TextView) view_add.findViewById(R.id.channelunDetailtextView4);
        text5 = (TextView) view_add.findViewById(R.id.channelunDetailtextView5);
        text6 = (TextView) view_add.findViewById(R.id.channelunDetailtextView6);
        text7 = (TextView) view_add.findViewById(R.id.channelunDetailtextView7);
        text8 = (TextView) view_add.findViewById(R.id.channelunDetailtextView8);
        text9 = (TextView) view_add.findViewById(R.id.channelunDetailtextView9);
        text10 = (TextView) view_add.findViewById(R.id.channelunDetailtextView10);
        text11 = (TextView) view_add.findViewById(R.id.channelunDetailtextView11);
        text12 = (TextView) view_add.findViewById(R.id.channelunDetailtextView12);
        text13 = (TextView) view_add.findViewById(R.id.channelunDetailtextView13);
        text14 = (TextView) view_add.findViewById(R.id.channelunDetailtextView14);
        text15 = (TextView) view_add.findViewById(R.id.channelunDetailtextView15);
        text16 = (TextView) view_add.findViewById(R.id.channelunDetailtextView16);
        text17 = (TextView) view_add.findViewById(R.id.channelunDetailtextView17);
        text18 = (TextView) view_add.findViewById(R.id.channelunDetailtextView18);
        text19 = (TextView) view_add.findViewById(R.id.channelunDetailtextView19);
        text20 = (TextView) view_add.findViewById(R.id.channelunDetailtextView20);
        prize = (TextView) view_add.findViewById(R.id.prize);
        zhifuBT = (Button) view_add.findViewById(R.id.zaicizhifuBT);
        return view_add;
    }

    /**
     * Inflates the list footer holding the batch add, cancel and restore buttons.
     */
    private View addview1() {
        View view_add = LayoutInflater.from(this).inflate(R.layout.item_shangchengdingdanxinxidi, null);
        jiarugouwuche = (Button) view_add.findViewById(R.id.jiarugouwucheBT);
        quxiaoBT = (Button) view_add.findViewById(R.id.quxiaoBT);
        huifuBT = (Button) view_add.findViewById(R.id.huifuBT);
        return view_add;
    }

    /**
     * 批量将选中商品加入购物车
     *
     * @param merchandise
     */
    public void piliangjiarugouwuche(String merchandise) {
        // Sends the merchandise string with act "favourite" to the shopping cart endpoint; the
        // result is shown by callbackspiliang.
        user = app.getUser_2();
        String key = user.getMd5key();

        RequestVo requestVo = new RequestVo();
        requestVo.type = 1;
        requestVo.context = PersonalCenterShopAccountUndealDetail.this;
        requestVo.requestUrl = "shopcart/shoppingcart.asp?";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("merchandise", merchandise);
        System.out.println("******************" + merchandise);
        map.put("key", key);
        map.put("act", "favourite");
        requestVo.requestDataMap = map;
        super.getDataFromServer(requestVo, callbackspiliang);
    }

    /**
     * Cancels the order with the chosen reason text, using the same endpoint as the detail request
     * with act "cancel".
     */
    public void quxiao(String id, String reason) {
        user = app.getUser_2();
        String key = user.getMd5key();
        RequestVo requestVo = new RequestVo();
        requestVo.type = 1;
        requestVo.context = PersonalCenterShopAccountUndealDetail.this;
        requestVo.requestUrl = "member/shop/OrderInfo.asp?";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("key", key);
        map.put("act", "cancel");
        map.put("reason", reason);
        requestVo.requestDataMap = map;
        super.getDataFromServer(requestVo, callbackspiliang);
    }

    /**
     * Restores a customer-cancelled order with act "back" on the order endpoint.
     */
    public void huifu(String id) {
        user = app.getUser_2();
        String key = user.getMd5key();
        RequestVo requestVo = new RequestVo();
        requestVo.type = 1;
        requestVo.context = PersonalCenterShopAccountUndealDetail.this;
        requestVo.requestUrl = "member/shop/OrderInfo.asp?";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("key", key);
        map.put("act", "back");
        requestVo.requestDataMap = map;
        super.getDataFromServer(requestVo, callbackspiliang);
    }

    /**
     * Shared result handler for batch add, cancel and restore. The reply is a JSON array whose
     * first object carries "error" and "responsecode".
     */
    private DataCallback<String> callbackspiliang = new DataCallback<String>() {
        @Override
        public void processData(String paramObject, boolean paramBoolean) {
            JSONObject json;
            String jsonstr = paramObject;
            System.out.println("---------jsonstr对象----------------->>" + jsonstr);
            try {
                if (jsonstr != null && !jsonstr.equals("")) {
                    JSONArray array;
                    array = new JSONArray(jsonstr);
                    json = array.getJSONObject(0);
                    TuanGouxiangqing info = new TuanGouxiangqing();

                    // error "0" marks failure here: only a toast with the server message is shown
                    // and the page is not reloaded.
                    if (json.getString("error").equals("0")) {
                        Toast.makeText(PersonalCenterShopAccountUndealDetail.this, json.getString("responsecode"), 2000).show();
                    } else {
                        // Any other error value is treated as success and goes to a dialog whose
                        // confirm button reloads the order, so the buttons match the new status.
                        dialog(json.getString("responsecode"));
                    }
                } else {
                    // A null or empty reply shows the server error string; a parse failure falls
                    // to the catch and shows a network error toast.
                    Toast.makeText(PersonalCenterShopAccountUndealDetail.this, R.string.server_erro, 2000).show();
                }
            } catch (Exception e) {
                Toast.makeText(PersonalCenterShopAccountUndealDetail.this, "网络异常", 2000).show();
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles the detail reply: a JSON array whose first object has "error", and on success an
     * "order" array whose first entry holds the order fields plus a "pro" array of products.
     */
    private DataCallback<String> callback = new DataCallback<String>() {
        @Override
        public void processData(String paramObject, boolean paramBoolean) {
            JSONObject json;
            String aa = paramObject;
            try {
                Log.d("jsonStr == ", String.valueOf(aa));
                if (aa != null && !aa.equals("")) {
                    JSONArray array;
                    ShangchengOrderIndex re = new ShangchengOrderIndex();
                    ShoppingInfoEntity ne = new ShoppingInfoEntity();
                    array = new JSONArray(aa);
                    json = array.getJSONObject(0);
                    String str = json.getString("error");
                    // As in callbackspiliang, "0" means failure and leaves the current lists and
                    // views untouched.
                    if (str.equals("0")) {
                        Toast.makeText(PersonalCenterShopAccountUndealDetail.this, json.getString("responsecode"), 2000).show();
                    } else {
                        // Both lists are cleared before parsing so a reload replaces rows instead
                        // of adding to them.
                        dingdan.clear();
                        chanpin.clear();
                        JSONObject jo = json.getJSONArray("order").getJSONObject(0);
                        // Jiexi.parseReadXml maps the JSON fields onto the given template object;
                        // its result is stored as the order.
                        Object obj = new Jiexi().parseReadXml(jo, re);
                        dingdan.add(obj);
                        JSONArray c = jo.getJSONArray("pro");
                        for (int j = 0; j < c.length(); j++) {
                            JSONObject d = c.getJSONObject(j);
                            // The same template ne is passed for every product; each returned
                            // object is cast and appended in server order.
                            ShoppingInfoEntity info = (ShoppingInfoEntity) new Jiexi().parseReadXml(d, ne);
                            chanpin.add(info);
                        }
                        // shuju() runs before the adapter is set, so the header and buttons are
                        // filled by the time the new rows appear.
                        shuju();
                        adapter = new ShangchengweichulidingdanshangpinAdapter1(PersonalCenterShopAccountUndealDetail.this, chanpin, listView);
                        listView.setAdapter(adapter);
                    }
                } else {
                    Toast.makeText(PersonalCenterShopAccountUndealDetail.this, R.string.server_erro, 2000).show();
                }
            } catch (Exception e) {
                Toast.makeText(PersonalCenterShopAccountUndealDetail.this, "网络异常", 2000).show();
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows the server message in a dialog that cannot be cancelled; the only way out is the
     * confirm button, which reloads the order and then dismisses.
     */
    private void dialog(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonalCenterShopAccountUndealDetail.this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        http();
                        dialog.dismiss();
                    }
                });

        AlertDialog ad = builder.create();
        ad.setCancelable(false);
        ad.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consumes the search key so it cannot close the dialog; other keys get default
                // handling, though back is already blocked by setCancelable(false).
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        ad.show();
    }

    /**
     * 数据
     */
    private void shuju() {
        // Precondition: dingdan has at least one entry, which callback guarantees before calling
        // this.
        order = ((ShangchengOrderIndex) (dingdan.get(0)));
        paymentvay = order.getPaymentway();
        ordernumber = order.getId();
        amount = order.getTotalfee();
        text1.setText("快递单号：" + order.getDeliverNum());
        text2.setText("收货人：" + order.getUsername());
        text3.setText("手机号：" + order.getTel());
        text4.setText("订单编号：" + ordernumber);
        text5.setText("省：" + order.getArea());
        text6.setText("市：" + order.getCity());
        text7.setText("邮编：" + order.getPostcode());
        text8.setText("地址：" + order.getAddress());
        text9.setText("备注：" + order.getNote());
        text10.setText("邮箱：" + order.getEmail());
        text11.setText("代金券：" + order.getDjj());
        prize.setText("领取的赠品：" + order.getPrize());
        text12.setText("包装费：" + order.getGiftcasingfee());
        text13.setText("总费用：" + amount);
        text14.setText("货款：" + order.getPaymentamount());
        text15.setText("快递费：" + order.getDeliverfee());
        text16.setText("快递方式：" + order.getDeliverway());
        text17.setText("付款方式：" + order.getPaymentway());
        text18.setText("到款状态：" + order.getReachfund());
        text19.setText("订单生成时间：" + order.getFounddate());
        text20.setText("订单状态：" + order.getOrderstatus());

        // Only two status cases change buttons; any other status leaves the visibility set by the
        // layout or by an earlier load.
        String orderstatus = order.getOrderstatus();
        if ("新单".equals(orderstatus)) {
            quxiaoBT.setVisibility(View.VISIBLE);
            huifuBT.setVisibility(View.GONE);
            // Pay again is shown only for a new order whose funds have not arrived and whose
            // payment way is Alipay or YeePay online.
            if (order.getReachfund().equals("未到款")) {
                if (paymentvay.equals("支付宝") || paymentvay.equals("YeePay在线支付")) {
                    zhifuBT.setVisibility(View.VISIBLE);
                } else {
                    zhifuBT.setVisibility(View.GONE);
                }
            } else {
                zhifuBT.setVisibility(View.GONE);
            }
        } else if (orderstatus.contains("客户取消")) {
            huifuBT.setVisibility(View.VISIBLE);
            zhifuBT.setVisibility(View.GONE);
            quxiaoBT.setVisibility(View.GONE);
        }
    }

    /**
     * Row adapter for the order's products. Each row shows name, price, quantity and extend text,
     * a tappable checkbox, and opens product detail when the row is tapped.
     */
    public class ShangchengweichulidingdanshangpinAdapter1 extends BaseAdapter {

        private Context context;
        private ArrayList<ShoppingInfoEntity> data;
        private ListView listview;

        public ShangchengweichulidingdanshangpinAdapter1(Context context,
                                                         ArrayList<ShoppingInfoEntity> data, ListView listview) {
            this.context = context;
            // Keeps the caller's list by reference, so selection changes in rows reach the
            // activity's chanpin list.
            this.data = data;
            this.listview = listview;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh Holder is made on each call but is replaced by the tagged one when a
            // recycled view is passed in.
            Holder holder = new Holder();
            final ShoppingInfoEntity entity = data.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.biaogeundealeddetatilsitem, null);
                holder.text1 = (TextView) convertView.findViewById(R.id.text1);
                holder.text4 = (TextView) convertView.findViewById(R.id.text4);
                holder.text5 = (TextView) convertView.findViewById(R.id.text5);
                holder.text6 = (TextView) convertView.findViewById(R.id.text6);
                holder.text7 = (TextView) convertView.findViewById(R.id.text7);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.text4.setText(entity.getName());
            holder.text5.setText("￥" + entity.getPrice());
            // getNum() is passed to setText as-is, so it must be text here.
            holder.text6.setText(entity.getNum());
            holder.text7.setText(entity.getExtend());
            // The checkbox background is set from the entity's flag on every bind, so recycled
            // views show the right state for their new position.
            holder.text1.setBackgroundResource(entity.isSelFlag() ? R.drawable.unpaycheck_t : R.drawable.unpaycheck_f);
            final TextView text = holder.text1;
            // A new listener is attached on every bind, so it always toggles the entity now shown
            // in this row.
            holder.text1.setOnClickListener(new View.OnClickListener() {
                TextView t;

                {
                    // Instance initializer that copies the captured TextView into the listener's
                    // own field.
                    t = text;
                }

                @Override
                public void onClick(View arg0) {
                    // Flips the flag and the checkbox image together; no request is sent until the
                    // batch add button is pressed.
                    if (entity.isSelFlag()) {
                        t.setBackgroundResource(R.drawable.unpaycheck_f);
                        entity.setSelFlag(false);
                    } else {
                        t.setBackgroundResource(R.drawable.unpaycheck_t);
                        entity.setSelFlag(true);
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens product detail with the product id and name.
                    Intent intent = new Intent(PersonalCenterShopAccountUndealDetail.this, GoodDetail.class);
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("name", entity.getName());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class Holder {
            TextView text1;
            TextView text2;
            TextView text3;
            TextView text4;
            TextView text5;
            TextView text6;
            TextView text7;
        }

    }

    /*
     * 取消订单
     */
    class MyDialog extends MyBargainDialog {
        private Context context;
        private List<String> list;

        private int ink;

        public MyDialog(Context context, List<String> list) {
            super(context, list);
            this.context = context;
            this.list = list;
        }

        @Override
        protected void onFillList() {
            // Looks up the list inside the dialog's own layout, since this findViewById belongs to
            // the dialog and not the activity.
            ListView listView2 = (ListView) findViewById(R.id.list_dialog);
            MyDialogAdapter adapter2 = new MyDialogAdapter(context, list);
            listView2.setAdapter(adapter2);

            listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                        long arg3) {
                    // The tapped position indexes the reason list directly; order is the
                    // activity's loaded order, set by shuju().
                    quxiao(order.getId(),
                            list.get(arg2));
                    // The dialog closes right after the request is sent; the outcome is shown by
                    // callbackspiliang.
                    dismiss();
                }
            });
        }
    }
}
