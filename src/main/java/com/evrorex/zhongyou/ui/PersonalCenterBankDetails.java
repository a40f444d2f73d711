/*
 * Shows a bank details screen: a header with an address and postcode, then a list of bank entries,
 * all from one server reply. processLogic requests "getbank.asp", and the callback fills the
 * header views and banksList. It then binds banksList to banksLV through OrderAdapter.
 * findViewById needs the layout that loadViewLayout sets, and the header TextViews must exist
 * before the callback writes to them. Clicking the single registered button closes the screen.
 */
package com.evrorex.zhongyou.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.BanksEntity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterBankDetails extends BaseActivity{
	/**
	 * Created in the callback only after a successful reply; it stays null until then.
	 */
	private OrderAdapter adapter;
	private Button button;
	private View above;
	private TextView addressTV,postcodeTV;
	private ListView banksLV;
	/**
	 * Filled only by the callback and never cleared here, so each successful reply appends to what
	 * is already there.
	 */
	private List<BanksEntity> banksList = new ArrayList<BanksEntity>();
	@Override
	protected void onClickEvent(View arg0) {
		// The clicked view is not checked; any click routed here finishes the activity.
		finish();
	}

	@Override
	protected void findViewById() {
		button = (Button) findViewById(R.id.shopAccouGroupDealedFHButton1);
		// The header is inflated on its own rather than from the activity layout, so addressTV and
		// postcodeTV are looked up inside it and not on the activity.
		above = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_listview_banks, null);
		addressTV= (TextView) above.findViewById(R.id.addressTV);
		postcodeTV= (TextView) above.findViewById(R.id.postcodeTV);
		
		banksLV=(ListView)findViewById(R.id.banksLV);
		// The header is added here, before the callback calls setAdapter, because older ListView
		// versions only accept headers added before an adapter is set.
		banksLV.addHeaderView(above);
	}

	@SuppressWarnings("unchecked")
	private DataCallback callback = new DataCallback<String>() {
		@Override
		public void processData(String returnObj, boolean flag) {
			String jsonStr = returnObj;
			try {
				System.out.println(jsonStr);
				if (jsonStr != null && !jsonStr.equals("")) {
					JSONArray jsonA = new JSONArray(jsonStr);
					JSONObject obj = jsonA.getJSONObject(0);
					// Only an "error" value of exactly "1" is treated as success here. The address
					// and postcode come from the first element of "remittance".
					if (obj.getString("error").equals("1")) {
						JSONArray json=obj.getJSONArray("remittance");
						addressTV.setText(json.getJSONObject(0).getString("address"));
						postcodeTV.setText(json.getJSONObject(0).getString("postcode"));
						JSONArray json2=obj.getJSONArray("bank");
						BanksEntity banks = new BanksEntity();
						// Each "bank" object is filled by Jiexi.parseReadXml with the same banks
						// instance passed as the template, and each result is appended. For
						// example, three bank objects add three entries.
						for (int i = 0; i < json2.length(); i++) {
							JSONObject obj1 = json2.getJSONObject(i);
							Jiexi jx = new Jiexi();
							BanksEntity b = (BanksEntity) jx.parseReadXml(
									obj1, banks);
							banksList.add(b);
						}
						// A new adapter is built on every successful reply, not a
						// notifyDataSetChanged call; it holds banksList itself, so later list
						// changes show up in it.
						adapter = new OrderAdapter(PersonalCenterBankDetails.this,
								(ArrayList<BanksEntity>) banksList, banksLV);
						banksLV.setAdapter(adapter);
					}else {
						Toast.makeText(PersonalCenterBankDetails.this, "请求失败", 2000)
						.show();
				}
				
			}
			} catch (Exception e) {
			Toast.makeText(PersonalCenterBankDetails.this,
			"网络异常", 2000)
			.show();
			e.printStackTrace();
			}
			}

	};
	@Override
	protected void loadViewLayout() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_center_bank_dealed);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void processLogic() {
		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = this;
		rv.requestUrl = "getbank.asp";
		super.getDataFromServer(rv, callback);
	}

	@Override
	protected void setListener() {
		button.setOnClickListener(this);
	}
	
	
	public class OrderAdapter extends BaseAdapter {

		private ArrayList<BanksEntity> data;
		private Context context;
		private ListView listview;
		
		public OrderAdapter(Context context,
				ArrayList<BanksEntity> list, ListView listview) {
			this.context = context;
			this.data = list;
			this.listview = listview;
		}

		/**
		 * The standard holder pattern applies: a recycled convertView returns the Holder stored in
		 * its tag, so the three lookups run only for newly inflated rows. Every row, new or
		 * reused, has all three texts rewritten from the entity at position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder holder = new Holder();
			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_banks, null);

				holder.bankNameTV = (TextView) convertView.findViewById(R.id.bankNameTV);
				holder.accountTV = (TextView) convertView.findViewById(R.id.accountTV);
				holder.nameTV = (TextView) convertView.findViewById(R.id.nameTV);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			BanksEntity banks=data.get(position);
			holder.bankNameTV.setText(banks.getBankname());
			holder.accountTV.setText(banks.getAccount());
			holder.nameTV.setText(banks.getName());
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		class Holder {
			TextView bankNameTV, accountTV,nameTV;
		}
	}



}
