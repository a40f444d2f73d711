/*
 * Lets a signed-in member view and edit their personal details. It loads them from
 * member/certification.asp with act=reginfo, fills the form, checks the edited values and posts
 * them back with act=upreginfo. The province and city buttons open list dialogs backed by
 * CityDB_Service: picking a province reloads the city list, and picking a city prefills the
 * address with province plus city. The flag field gates submission: http clears it, and it is set
 * again when a response callback runs. Birthdays are held as yyyy-MM-dd text in the shengri field,
 * written by the date pickers or by the loaded profile.
 */
package com.evrorex.zhongyou.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrorex.zhongyou.R;
import com.evrorex.zhongyou.adapter.MyDialogAdapter;
import com.evrorex.zhongyou.app.FramworkApplication;
import com.evrorex.zhongyou.app.db.CityDB_Service;
import com.evrorex.zhongyou.base.BaseActivity;
import com.evrorex.zhongyou.bean.CityEntity;
import com.evrorex.zhongyou.bean.Gerenxinxi;
import com.evrorex.zhongyou.bean.ProvinceEneity;
import com.evrorex.zhongyou.bean.RequestVo;
import com.evrorex.zhongyou.bean.User;
import com.evrorex.zhongyou.city.DBManager;
import com.evrorex.zhongyou.myview.MyBargainDialog;
import com.evrorex.zhongyou.tools.Jiexi;
import com.evrorex.zhongyou.util.SysApplication;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalCenterAlertPerInfo extends BaseActivity {
	
	private EditText xingming, addressn, shengri, youbian, danwei;

	private TextView yonghuming, shoujihao, emails;

	private User user;

	private Button xingbie, sheng, shi;

	/**
	 * Option texts for the three list dialogs. listsheng and listshi are filled in the same order
	 * as shenglist and shilist, so an index clicked in a dialog also indexes the matching entity
	 * list.
	 */
	private List<String> listxingbie, listsheng, listshi;
	
	private Button button;
	
	private String username, area, city, email, sex, birthday, postCode, address, office;	
	
	/**
	 * flag is true while no update request is pending, and onClickEvent runs init only then.
	 */
	private boolean tag, flag = true;

	private SQLiteDatabase db;

	private DBManager dbm;

	// 个人信息
	private ArrayList<Object> gerenxinxi = new ArrayList<Object>();

	private List<ProvinceEneity> provinceEneityList = new ArrayList<ProvinceEneity>();

	private List<CityEntity> cityEntityList = new ArrayList<CityEntity>();

	List<ProvinceEneity> shenglist = new ArrayList<ProvinceEneity>();

	List<CityEntity> shilist = new ArrayList<CityEntity>();

	// 显示日期控件
	private static final int DATE_PICKER_INFO = 1;
	// 声明变量
	private int mYear;
	private int mMonth;
	private int mDay;
	private static String shijian;
	private static String shijian2;
	/**
	 * Zero-padded month and day strings plus the year text, written by setTime, jiarushuju's
	 * caller chain and the date listener, and read by updateDisplay.
	 */
	private String day2;
	private String month2;
	private String year2;

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.alertPerInfoFHButton1:// 返回
			finish();
			break;
		// Ignored while flag is false, so repeated taps while an update is pending send nothing.
		case R.id.alertPerInfoButton1:// 提交
			if(flag) {
				init();
			}			
			break;
		case R.id.goodHanFormspinner1:// 性别
			new MyDialog(this, listxingbie, xingbie, 0).show();
			break;
		case R.id.goodHanFormspinner3:// 所在省
			new MyDialog(this, listsheng, sheng, 1).show();
			break;
		case R.id.goodHanFormspinner2:// 所在市
			new MyDialog(this, listshi, shi, 2).show();
			break;
		case R.id.alertPerInfoeditText441:// 出生日期
			// The static picker writes straight into shengri rather than through
			// onDateSetListener, so mYear, mMonth and mDay are left unchanged.
			showDatePickerDialog(PersonalCenterAlertPerInfo.this,shengri);
			break;
		default:
			break;
		}
	}
	/**
	 * 更新日期显示
	 */
	private void updateDisplay() {
		// Month and day come from the padded strings month2 and day2 rather than mMonth and mDay.
		// A trailing space is appended, which init removes with trim.
		shengri.setText(new StringBuilder().append(mYear).append("-")
				.append(month2).append("-").append(day2).append(" "));
	}

	/**
	 * 日期控件的事件
	 */
	DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// Writes compact yyyyMMdd first, then updateDisplay overwrites it with the dashed form.
		// Example: year 2000, monthOfYear 0 and day 5 give month1 01 and day1 05, and shengri ends
		// as 2000-01-05 with a trailing space.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			String month1;
			String day1;
			
				if((monthOfYear + 1)<10){
					
					month1="0"+(monthOfYear + 1);
				}else{
					month1=""+(monthOfYear + 1);
				}
				if((dayOfMonth)<10){
					day1="0"+dayOfMonth;
				}else{
					day1=""+dayOfMonth;
				}
				shengri.setText(year+month1+day1);
				shijian = year+month1+day1;
				day2 = day1;
				month2 = month1;
				year2 = year+"";
				updateDisplay();
		}
	};
	/**
	 * 创建Dialog
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DATE_PICKER_INFO builds a dialog, seeded with mYear, zero-based mMonth and mDay,
		// and reporting back through onDateSetListener. Any other id returns null.
		Dialog dialog = null;
		switch (id) {
		case DATE_PICKER_INFO:
			dialog = new DatePickerDialog(this, onDateSetListener, mYear,
					mMonth, mDay);
			break;
		default:
			break;
		}
		return dialog;
	}

	/**
	 * Relies on the layout set in loadViewLayout; if this runs before it, every lookup returns
	 * null. It ends with initSpinner1, which needs sheng and listsheng assigned above.
	 */
	@Override
	protected void findViewById() {
		Button alertPerInfoFHButton1 = (Button) findViewById(R.id.alertPerInfoFHButton1);
		alertPerInfoFHButton1.setOnClickListener(this);
		xingbie = (Button) findViewById(R.id.goodHanFormspinner1);
		sheng = (Button) findViewById(R.id.goodHanFormspinner3);
		shi = (Button) findViewById(R.id.goodHanFormspinner2);
		listxingbie = new ArrayList<String>();
		listsheng = new ArrayList<String>();
		listshi = new ArrayList<String>();
		listxingbie.add("男");
		listxingbie.add("女");
		yonghuming = (TextView)findViewById(R.id.alertPerInfotextView112);
		shoujihao = (TextView)findViewById(R.id.alertPerInfotextView122);
		xingming = (EditText) findViewById(R.id.alertPerInfotextView212);
		emails = (TextView)findViewById(R.id.alertPerInfoeditText132);
		addressn = (EditText)findViewById(R.id.alertPerInfoeditText421);
		shengri = (EditText)findViewById(R.id.alertPerInfoeditText441);
		youbian = (EditText)findViewById(R.id.alertPerInfoeditText431);
		danwei = (EditText)findViewById(R.id.alertPerInfoeditText451);
		initSpinner1();

	}

	@Override
	protected void loadViewLayout() {
		// requestWindowFeature has to come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personalcenteralertpersonalinfo);
		SysApplication.getInstance().addActivity(this);
		FramworkApplication app = (FramworkApplication) FramworkApplication
				.getInstance();
		// processLogic and http both read the md5 key from this user, so it must be non-null.
		user = app.getUser_2();

	}

	@Override
	protected void processLogic() {
		String key = user.getMd5key();

		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = PersonalCenterAlertPerInfo.this;
		rv.requestUrl = "member/certification.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "reginfo");
		map.put("key", key);

		rv.requestDataMap = map;
		super.getDataFromServer(rv, new DataCallback<String>() {

			@Override
			public void processData(String returnObj, boolean paramBoolean) {
				try {
					String jsonStr = returnObj;
					if (jsonStr != null && !jsonStr.equals("")) {
						Gerenxinxi xinxi = new Gerenxinxi();
						JSONArray ja = new JSONArray(jsonStr); 
						// Only the first array element is read. An error value of 0 marks a
						// failure whose message is in responsecode; otherwise each entry of member
						// is parsed into gerenxinxi.
						JSONObject jo = new JSONObject(ja.get(0).toString());
						if(jo.getString("error").equals("0")) {
							Toast.makeText(PersonalCenterAlertPerInfo.this,
									jo.getString("responsecode"),2000).show();
						} else {
							JSONArray json2 = jo.getJSONArray("member");	
							for (int i = 0; i < json2.length(); i++) {
								JSONObject json21 = json2.getJSONObject(i);
								gerenxinxi.add(new Jiexi().parseReadXml(
										json21, xinxi));
							}
						}
					} else {
						Toast.makeText(PersonalCenterAlertPerInfo.this,
								R.string.server_erro,
								Toast.LENGTH_SHORT).show();
						closeProgressDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(
							PersonalCenterAlertPerInfo.this,
							R.string.httpflunk2, Toast.LENGTH_SHORT).show();
				}

				// The order matters. setTime first writes today's date into shengri, then
				// jiarushuju replaces it with the stored birthday, or with an empty string when
				// the stored value is one character or shorter. When nothing was loaded, today's
				// date stays.
				closeProgressDialog();
				updateDisplay();
				setTime();
				jiarushuju();
				flag = true;
			}
		});
	}

	@Override
	protected void setListener() {
		Button button= (Button) findViewById(R.id.alertPerInfoButton1);
		button.setOnClickListener(this);
		xingbie.setOnClickListener(this);
		sheng.setOnClickListener(this);
		shi.setOnClickListener(this);
		shengri.setOnClickListener(this);
	}

	/**
	 * Copies the form into fields and checks the values in order, showing only the first failing
	 * rule. The rules are: email of at least 8 chars, a chosen city, an address that is not just
	 * province plus city, a postcode of at most 10 chars (empty passes) and a non-empty real name.
	 * http runs only when all of them pass.
	 */
	private void init() {
	
		area = sheng.getText().toString().trim();//所在省
		city = shi.getText().toString().trim();//所在市
		sex = xingbie.getText().toString();//性别
		email = emails.getText().toString().trim();//邮箱
		postCode = youbian.getText().toString().trim();//邮政编码
		address = addressn.getText().toString().trim();//收货地址
		birthday = shengri.getText().toString().trim();//生日1970-07-01
		
		String pattern = "\\d{4}-\\d{2}-\\d{2}";
		Pattern pat = Pattern.compile(pattern);
		Matcher mat = pat.matcher(birthday);
		// An empty birthday passes. Otherwise it must be exactly four, two and two digits, so
		// 1970-7-1 is rejected while 1970-07-01 passes.
		if (birthday.length() > 0 && !mat.matches()) {
			Toast.makeText(this, "出生日期格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		office = danwei.getText().toString().trim();//所属单位
		username = xingming.getText().toString().trim();//用户名
		
		if (email != null&&!email.equals("")&&email.length()>=8) {
			if (!city.equals("")&&!city.equals("请选择")) {
				// The city dialog prefills the address with the province text plus the city name,
				// so an address equal to that prefill counts as not filled in.
				if (address != null&&!address.equals("")&&!address.equals(area+city)) {
					if (postCode!=null&&postCode.length()<=10) {
						if (xingming != null&&!username.equals("")) {
							http();
						}else{
							Toast.makeText(this, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
						}
						
					}else{
						Toast.makeText(this, "邮编为空或邮编格式不正确", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(this, "请填写详细地址", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "请选择所在市", 2000).show();
			}
		}else{
			Toast.makeText(this, "邮箱为空或格式不正确", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Clearing flag first blocks further submissions until the callback below sets it again.
	 */
	private void http() {	
		flag = false;

		String key = user.getMd5key();

		RequestVo rv = new RequestVo();
		rv.type = 1;
		rv.context = PersonalCenterAlertPerInfo.this;
		rv.requestUrl = "member/certification.asp?";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("act", "upreginfo");
		map.put("key", key);
		
		map.put("username", username);
		String sexCode;
		// 男 maps to 1 and anything else to 0, matching how jiarushuju reads sex back.
		if (sex.equals("男")) {
			sexCode = "1";
		} else {
			sexCode = "0";
		}
		map.put("sex", sexCode);
		map.put("area", area);
		// The province is sent by name, but the city is sent as the value CityDB_Service returns
		// for that city name within the province's id.
		String provinceId = CityDB_Service.getInstance()
				.getProvinceId(area);
		String cityVal = CityDB_Service.getInstance().getCityVal(city, provinceId);
		map.put("city", cityVal);
		map.put("address", address);
		map.put("postcode", postCode);
		map.put("birthday", birthday);
		map.put("office", office);
		
		rv.requestDataMap = map;

		super.getDataFromServer(rv, new DataCallback<String>() {
			@Override
			public void processData(String returnObj, boolean paramBoolean) {
				String jsonStr = returnObj;
				try {
					if (jsonStr != null && !jsonStr.equals("")) {
						JSONArray ja = new JSONArray(jsonStr);
						JSONObject jo = new JSONObject(ja.get(0).toString());
						// This local flag shadows the field only inside the try block. Error 1
						// means success, and the field itself is set again after the block.
						int flag = Integer.parseInt(jo.getString("error"));
						if (flag == 1) {
							Toast.makeText(PersonalCenterAlertPerInfo.this,
									"修改成功",
									Toast.LENGTH_SHORT).show();	
							finish();
						} else {
							Toast.makeText(PersonalCenterAlertPerInfo.this,
									jo.getString("responsecode"),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(PersonalCenterAlertPerInfo.this,
								R.string.httpflunk, Toast.LENGTH_SHORT)
								.show();
						closeProgressDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(
							PersonalCenterAlertPerInfo.this,
							R.string.httpflunk2, Toast.LENGTH_SHORT)
							.show();
				}
				closeProgressDialog();
				flag = true;
			}
		});
	}
	/**
	 * Sets mYear, mMonth, mDay and the padded parts to today and writes the date into shengri as
	 * yyyy-MM-dd. Example: month index 2 and day 9 give 03 and 09.
	 */
	private void setTime() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); // 获取当前年份
		mMonth = c.get(Calendar.MONTH);// 获取当前月份
		mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		String month1;
		String day1;
		
		if((mMonth + 1)<10){
			month1="0"+(mMonth + 1);
		}else{
			month1=""+(mMonth + 1);
		}
		if((mDay)<10){
			day1="0"+mDay;
		}else{
			day1=""+mDay;
		}
		
		// Looks up the same view already held in shengri.
		EditText shjdefor=(EditText)findViewById(R.id.alertPerInfoeditText441);
			shjdefor.setText(mYear+"-"+month1+"-"+day1);
		shijian =mYear+"-"+month1+"-"+day1;
		year2=mYear+"";
		month2=month1;
		day2=day1;
	}
	
	// 所在省Spinner
	public void initSpinner1 () {
		// Needs at least one province row, because get(0) picks the default province and the city
		// list is seeded from it.
		listsheng.clear();
		shenglist.clear();
		shenglist = CityDB_Service.getInstance(
				).getAllProvince();
		System.out.println("shenglist.size()=="+shenglist.size());
		System.out.println("shenglist="+shenglist.get(0)+"");
		for (ProvinceEneity provty : shenglist) {
			listsheng.add(provty.getProvinaceName());
		}
		sheng.setText(shenglist.get(0).getProvinaceName());
		
		initSpinner2(shenglist.get(0).getId());
	}
	// 所在市Spinner
	public void initSpinner2 (String id) {
		listshi.clear();
		shilist.clear();
		shilist = CityDB_Service.getInstance(
				).getAllCity(id);
		for (CityEntity cityen : shilist) {
			listshi.add(cityen.getCityName());
		}
		// The placeholder 请选择 stays until a city is chosen, and init rejects it.
		shi.setText("请选择");
	}
	/**
	 * 把数据添加到xml控件上
	 */
	private void jiarushuju() {	
		// 没有取到个人信息时不填充
		if (gerenxinxi.isEmpty()) {
			return;
		}
		// Only the first parsed record is shown.
		Gerenxinxi geren = (Gerenxinxi) gerenxinxi.get(0);

		if(geren.getSex().equals("1")) {
			xingbie.setText("男");
		}else {
			xingbie.setText("女");
		}
		yonghuming.setText(geren.getUid());
		shoujihao.setText(geren.getTel());
		xingming.setText(geren.getUsername());//真实姓名
		emails.setText(geren.getEmail());//设置邮箱地址
		addressn.setText(geren.getAddress());//设置收货人地址
		System.out.println("出生日期====="+geren.getBirth());
		// Pads single-digit month and day, so 1970-7-1 becomes 1970-07-01. mYear, mMonth and mDay
		// become 1970, 6 and 1, because months are zero-based for DatePickerDialog.
		if (geren.getBirth().length()>1) {
			String[] sp=geren.getBirth().split("-");
			StringBuffer sb = new StringBuffer();
			if(sp[1].length()<2){
				sp[1]="0"+sp[1];
			}
			if(sp[2].length()<2){
				sp[2]="0"+sp[2];
			}
			sb.append(sp[0]+"-");
			sb.append(sp[1]+"-");
			sb.append(sp[2]);
			mYear=Integer.parseInt(sp[0]);
			mMonth=Integer.parseInt(sp[1])-1;
			mDay=Integer.parseInt(sp[2]);
			shengri.setText(sb.toString());//设置生日1970-07-01
		}else {
			shengri.setText("");
		}
		////设置所在省
		String area = geren.getArea();
		// The stored city is a value rather than a name. It is turned back into a name using the
		// province id looked up from the stored area name.
		String areaId = CityDB_Service.getInstance().getProvinceId(area);
		sheng.setText(geren.getArea());
		//获取所在市
		String cityVal = geren.getCity();//跟换所在市读数据
		String cityName = CityDB_Service.getInstance().getCityName(cityVal, areaId);
		shi.setText(cityName);
		//获取城市名称
		listshi.clear();
		shilist.clear();
		shilist = CityDB_Service.getInstance().getAllCity(areaId);
		for (CityEntity cityen : shilist) {
			listshi.add(cityen.getCityName());
		}
		youbian.setText(geren.getPostcode());
		danwei.setText(geren.getOffice());
	}

	/**
	 * Decodes the bytes built below as UTF-8. The catch cannot fire in practice, because every
	 * Java platform must support UTF-8.
	 */
	public static String getUTF8StringFromGBKString(String gbkStr) {
		try {
			return new String(getUTF8BytesFromGBKString(gbkStr), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new InternalError();
		}
	}

	/**
	 * Encodes each char value of the string into UTF-8 style bytes in one pass. The buffer is
	 * sized for the worst case of three bytes per char and then trimmed to k. For A followed by
	 * U+4E2D, n is 2, the buffer is 6 bytes and 4 are kept.
	 */
	public static byte[] getUTF8BytesFromGBKString(String gbkStr) {
		int n = gbkStr.length();
		byte[] utfBytes = new byte[3 * n];
		int k = 0;
		for (int i = 0; i < n; i++) {
			int m = gbkStr.charAt(i);
			if (m < 128 && m >= 0) {
				utfBytes[k++] = (byte) m;
				continue;
			}
			// Chars from 128 to 2047 are written as two bytes (110xxxxx 10xxxxxx), higher chars as
			// three bytes (1110xxxx 10xxxxxx 10xxxxxx). For example, U+4E2D gives 0xE4 0xB8 0xAD,
			// and "A" stays the single byte 0x41.
			if (m < 2048) {
				utfBytes[k++] = (byte) (0xc0 | (m >> 6));
				utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
				continue;
			}
			utfBytes[k++] = (byte) (0xe0 | (m >> 12));
			utfBytes[k++] = (byte) (0x80 | ((m >> 6) & 0x3f));
			utfBytes[k++] = (byte) (0x80 | (m & 0x3f));
		}
		if (k < utfBytes.length) {
			byte[] tmp = new byte[k];
			System.arraycopy(utfBytes, 0, tmp, 0, k);
			return tmp;
		}
		return utfBytes;
	}
	
	/**
	 * Starts from today's date, or from the field's text when it parses as year-month-day with
	 * one- or two-digit month and day. In that case the month is shifted down by one for the
	 * zero-based picker. The chosen date is written back with Locale.US as yyyy-MM-dd, which
	 * matches init's pattern: month index 6 and day 1 in 1970 give 1970-07-01.
	 */
	public static void showDatePickerDialog(Context context,final EditText textView) {       
        // 取当前日期作为初始值
        Calendar calendar = Calendar.getInstance(Locale.CHINA);        
        Date myDate = new Date();       
        calendar.setTime(myDate);
         
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // 已有生日时以其作为初始值
        Matcher old = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})")
                .matcher(textView.getText().toString().trim());
        if (old.matches()) {
            year = Integer.parseInt(old.group(1));
            month = Integer.parseInt(old.group(2)) - 1;
            day = Integer.parseInt(old.group(3));
        }
         
        // 创建一个日期对话框，该对话框已经集成了日期选择器
        // 用户可以直接使用日期选择器
        DatePickerDialog date = new DatePickerDialog(context,
                DatePickerDialog.THEME_TRADITIONAL,
                new DatePickerDialog.OnDateSetListener() {
                     
                    /**
                     *  参数说明：
                     *  view :该事件关联的组件
                     *  myyear :选中的年份
                     *  monthOfYear:选中的月份
                     *  dayOfMonth：选中的日期
                     */
                    @Override
                    public void onDateSet(DatePicker view, int myyear,
                            int monthOfYear, int dayOfMonth) {
                        // 重设textView显示框的文本内容 
                        textView.setText(String.format(Locale.US, "%d-%02d-%02d",
                                myyear, monthOfYear + 1, dayOfMonth));
                    }
                }, 
                year, 
                month, 
                day);
         
        // 显示日期对话框
        date.show();
    }
	
	/**
	 * List dialog for gender (ink 0), province (ink 1) and city (ink 2). The constructor stores
	 * the target button in the activity's shared button field, and the click handler writes to
	 * that field.
	 */
	class MyDialog extends MyBargainDialog {		
		private int ink;
		private Context context;
		private List<String> list;
		public MyDialog(Context context, List<String> list, Button button1, int k) {
			super(context, list);
			this.context = context;
			this.list = list;
			button = button1;
			ink = k;
		}
		@Override
		protected void onFillList() {
			ListView myListView =  (ListView)findViewById(R.id.list_dialog);
			MyDialogAdapter adapter = new MyDialogAdapter(context, list);
			myListView.setAdapter(adapter);
			myListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					// A province pick reloads the city list from shenglist at the same index,
					// which relies on listsheng being built in shenglist's order. A city pick also
					// prefills the address with the province plus the city.
					if(ink == 0) {
						button.setText(list.get(arg2));
					}else if(ink == 1) {
						button.setText(list.get(arg2));
						initSpinner2 (shenglist.get(arg2).getId());
					}else if(ink == 2) {
						button.setText(list.get(arg2));
						addressn.setText(sheng.getText()+
								list.get(arg2));
					}
					dismiss();
				}
		    });
		}
	}
}
