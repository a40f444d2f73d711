package com.evrorex.zhongyou.alipays;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.stub.PayService;

/**
 * 支付宝支付: builds the order from the subject, the total and the trade number, hands it to the
 * payment service (the stand-in com.alipay.stub.PayService) and tells the user the result.
 */
public class ExternalPartner {
	private Activity context;
	private String subject;
	private String totalFee;
	private String outTradeNo;

	public ExternalPartner(Activity ctx, String subject, String totalFee,
			String outTradeNo) {
		this.context = ctx;
		this.subject = subject;
		this.totalFee = totalFee;
		this.outTradeNo = outTradeNo;
	}

	public void performPay() {
		String order = "out_trade_no=" + outTradeNo + "&subject=" + subject
				+ "&total_fee=" + totalFee;
		if (PayService.pay(order)) {
			Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "支付未完成", Toast.LENGTH_SHORT).show();
		}
	}
}
