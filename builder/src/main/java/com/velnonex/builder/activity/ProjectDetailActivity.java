/*
 * Shows one order's details, reloads it from the server when the screen opens and after each
 * accept, retreat or out-work action, and lets the user act on it. onCreate reads the entry mode
 * and the passed order, and initView binds the views and calls getOrder. getOrder posts the order
 * id on a background thread, then on the UI thread replaces orderModel and calls initData to fill
 * the text and choose which buttons show. Clicks go through onClick to operateOrder, to
 * PublishedActivity (whose result code 3 triggers finishOrder), to a QR dialog, or to call and SMS
 * intents for the contact number.
 */
package com.velnonex.builder.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnonex.builder.R;
import com.velnonex.builder.http.HttpUtil;
import com.velnonex.builder.pojo.OrderModel;
import com.velnonex.builder.pojo.PUser;
import com.velnonex.builder.util.DialogQRUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra key for the entry mode; its value is compared with FROM_GET, FROM_MY and
	 * FROM_FINISH in initData and onClick, and any other value leaves the buttons as the layout
	 * defines them.
	 */
	public static final String FROM_TYPE="from_type";

	public static final String FROM_GET = "get";
    public static final String FROM_MY = "my";
	public static final String FROM_FINISH="finish";

	public static final String ORDERMODEL = "order_model";
	/**
	 * Request code for PublishedActivity; onActivityResult never reads the request code and reacts
	 * only to result code 3.
	 */
	public static final int TOPUBLISH = 3;

	/**
	 * Starts as the order passed in the intent, of which getOrder uses only the id, and is then
	 * replaced by the server's copy on each successful fetch.
	 */
	OrderModel orderModel;
	TextView projectAddress;
	TextView projectType;
	TextView projectMoney;
	TextView projectContact;
	TextView projectPhone;
	TextView projectContent;
	TextView projectName;
	TextView txtStatus;
	Button btnClick;
	Button btnGetOrder;
	Button btnWork;
	Button btnRefuseOrder;
	LinearLayout layBtn;
	TextView projectStatus;
	TextView projectBookTime;
	ImageView call;
	ImageView msg;


	Dialog dialog;
	AlertDialog.Builder dialogBuilder;
	/**
	 * Screen size in pixels from getScreenWH, passed to DialogQRUtil when a QR dialog is built.
	 */
	int width,height;

    private String id;
	private String fromWhere="";
	
	void getScreenWH() {
		WindowManager wm = getWindowManager();

		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_detail_test);
		
		this.setHeadTitle("订单详情");

        fromWhere=getIntent().getExtras().getString(FROM_TYPE);
		orderModel= (OrderModel) getIntent().getSerializableExtra(ORDERMODEL);
		// orderModel must be set before initView, because initView calls getOrder, whose
		// background thread reads orderModel.getId().
		initView();

		// The sizes are only read once a QR dialog is built, which happens after a click or a
		// server reply, so measuring after initView is early enough.
		getScreenWH();
	}

	void initView() {
		
		// btnClick is the main button whose label and action depend on the mode; txtStatus and
		// projectStatus bind the same view, and only projectStatus is written.
		btnClick=(Button) findViewById(R.id.btn_get_order);
		txtStatus=(TextView) findViewById(R.id.txt_project_statu);
		btnGetOrder=(Button) findViewById(R.id.btn_conform_order);
		btnWork=(Button) findViewById(R.id.btn_get_work);
		btnRefuseOrder=(Button) findViewById(R.id.btn_refuce_order);
		
		layBtn=(LinearLayout) findViewById(R.id.lay_get_order_0);
		btnClick.setOnClickListener(this);
		btnWork.setOnClickListener(this);
		btnGetOrder.setOnClickListener(this);
		btnRefuseOrder.setOnClickListener(this);
		
		
		
		projectName=(TextView) findViewById(R.id.txt_project_name);
		projectStatus=(TextView) findViewById(R.id.txt_project_statu);
		projectAddress = (TextView) findViewById(R.id.txt_project_address);

		projectType = (TextView) findViewById(R.id.txt_project_type);
		projectMoney = (TextView) findViewById(R.id.txt_project_money);
		projectContact = (TextView) findViewById(R.id.txt_connect_name);
		projectPhone = (TextView) findViewById(R.id.txt_connect_phone);
		projectContent = (TextView) findViewById(R.id.txt_project_tip_detail);

		projectBookTime =(TextView) findViewById(R.id.txt_project_book_time);
		call=(ImageView) findViewById(R.id.img_phone);
		msg=(ImageView) findViewById(R.id.img_msg);
		call.setOnClickListener(this);
		msg.setOnClickListener(this);
		

		// Called last so every view initData writes to is already bound.
		getOrder();
	}

	private void initData() {
		if(fromWhere.equals(FROM_GET)){
			btnClick.setVisibility(View.GONE);
			btnClick.setText("接 单");
		}else if(fromWhere.equals(FROM_MY)){

			// Statuses are numeric strings, with "---" as a placeholder that skips the numeric
			// test; for example "103" shows accept and refuse, "105" fails 105<=104 and shows
			// out-work and refuse, "107" hides the row and shows the main button, and "106"
			// matches no branch, leaving visibility unchanged.
			if(orderModel.getStatus()!= null && !orderModel.getStatus().equals("---") && Integer.valueOf(orderModel.getStatus()) <=104){
				Log.e("status", "104");
				layBtn.setVisibility(View.VISIBLE);
				btnClick.setVisibility(View.GONE);
				btnGetOrder.setVisibility(View.VISIBLE);
				btnWork.setVisibility(View.GONE);
				btnRefuseOrder.setVisibility(View.VISIBLE);
			}else if(orderModel.getStatus() != null && orderModel.getStatus().equals("105")){
				Log.e("status", "105");
				layBtn.setVisibility(View.VISIBLE);
				btnClick.setVisibility(View.GONE);
				btnGetOrder.setVisibility(View.GONE);
				btnWork.setVisibility(View.VISIBLE);
				btnRefuseOrder.setVisibility(View.VISIBLE);
			}else if(orderModel.getStatus() != null && orderModel.getStatus().equals("107")){
				Log.e("status", "107");
				layBtn.setVisibility(View.GONE);
				btnClick.setVisibility(View.VISIBLE);
			}
			
			// Set whichever status branch ran, so in this mode the main button always reads as the
			// completion action when visible.
			btnClick.setText("完 成");
		}else if(fromWhere.equals(FROM_FINISH)){
			btnClick.setText("评 价");
		}
			
		projectName.setText(orderModel.getTitle());
		projectStatus.setText("("+orderModel.getStatusName()+")");
		projectAddress.setText(""+orderModel.getPlace());
		projectType.setText(orderModel.getOrderTypeName());
		// Wraps the amount in currency marks, so a money value of 200 shows as ￥200元.
		projectMoney.setText("￥"+orderModel.getMoney()+"元");
		projectContact.setText(orderModel.getContact());
		projectPhone.setText(orderModel.getContact_phone());
		projectContent.setText(orderModel.getContent());
		projectBookTime.setText(orderModel.getBook_time());
	}

	/**
	 * Performs a blocking POST off the UI thread and hands the result back with runOnUiThread; a
	 * null response counts as a network failure, code "0" means success, and any other code shows
	 * the server's message.
	 */
	private void getOrder() {

		showProgressDlg();
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();

				params.put("id", orderModel.getId());

				HttpUtil http = new HttpUtil(ProjectDetailActivity.this);
				final String resp = http.getResponseStringByPost(
						"http://builder.example/api/orders/getOrder", params);

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						disProgressDlg();

						if (resp == null)
							Toast.makeText(getApplicationContext(), "网络连接失败",
									Toast.LENGTH_SHORT).show();
						else {
							try {
								JSONObject job = new JSONObject(resp);
								if (job.getString("code").equals("0")) {// success

									// The order sits under data.result; a missing key throws
									// JSONException and lands in the catch below.
									JSONObject result=job.getJSONObject("data").getJSONObject("result");
									
									orderModel=OrderModel.getOrderModelFromJson(result);
									
									initData();
								} else {
									Toast.makeText(getApplicationContext(),
											job.getString("message"),
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								// A malformed body is printed and reported like a failed
								// request, and the screen keeps its previous state.
								e.printStackTrace();
								Toast.makeText(getApplicationContext(), "网络连接失败",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
			}
		}).start();
	}
	
	/**
	 * Action codes for operateOrder, each picking one endpoint.
	 */
	private static final int ACCEPT_ORDER=0;
	private static final int RETREAT_ORDER=1;
	private static final int OUT_WORK=2;
	/**
	 * Sends the chosen action for the current order id; an unmatched type leaves the response null
	 * and shows the network failure toast.
	 */
	private void operateOrder(final int type) {

		showProgressDlg();
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("id", orderModel.getId());
				String resp=null;
				
				if(type==ACCEPT_ORDER){
					
					resp= new HttpUtil(ProjectDetailActivity.this).getResponseStringByPost(
							"http://builder.example/api/orders/acceptOrder", params);
					
				}else if(type==RETREAT_ORDER){
					
					resp= new HttpUtil(ProjectDetailActivity.this).getResponseStringByPost(
							"http://builder.example/api/orders/retreatOrder", params);
					
				}else if(type==OUT_WORK){
					
					resp= new HttpUtil(ProjectDetailActivity.this).getResponseStringByPost(
							"http://builder.example/api/orders/outWork", params);
				}
				// resp is reassigned above, so a final copy is needed for the inner Runnable to
				// read it.
				final String respFinal=resp;
				

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						disProgressDlg();

						if (respFinal == null)
							Toast.makeText(getApplicationContext(), "网络连接失败",
									Toast.LENGTH_SHORT).show();
						else {
							try {
								JSONObject job = new JSONObject(respFinal);
								if (job.getString("code").equals("0")) {// success
										
									// Refetches instead of editing orderModel locally, so the new
									// status from the server drives initData's button choice.
									getOrder();
								} else {
									Toast.makeText(getApplicationContext(),
											job.getString("message"),
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(getApplicationContext(), "网络连接失败",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_phone:
			// A "---" placeholder is treated the same as a missing number.
			if(orderModel.getContact_phone() != null && !orderModel.getContact_phone().equals("---")){
				// The builder is reused across clicks; setting title, message and both buttons
				// again each time overwrites the previous values.
				if(dialogBuilder==null)
					dialogBuilder=new AlertDialog.Builder(this);
				
				dialogBuilder.setTitle("提示!")
				.setMessage("确认拨打"+orderModel.getContact_phone()+"?");

				// 创建显示对话框
				dialogBuilder.setNegativeButton("否",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}						
					
				
				});
				dialogBuilder.setPositiveButton("是",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

								// ACTION_CALL dials directly rather than opening the dialer, which
								// needs the CALL_PHONE permission.
								Intent intent = new Intent(
										Intent.ACTION_CALL, Uri
												.parse("tel:" + orderModel.getContact_phone()));
								startActivity(intent);
							}
						});
				// Keeps the shown dialog in the field; the QR branch below uses a local of the
				// same name instead.
				dialog=dialogBuilder.show();
			}else{
				Toast.makeText(getApplicationContext(), "客户电话号码为空，不能拨打电话", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.img_msg:
			if(orderModel.getContact_phone() != null && !orderModel.getContact_phone().equals("---")){
				// Opens the messaging app for the number with an empty prefilled body.
				sendSMS(orderModel.getContact_phone(),"");
			}else{
				Toast.makeText(getApplicationContext(), "客户电话号码为空，不能发送短信", Toast.LENGTH_LONG).show();
			}
			break;
        case R.id.btn_get_order:

			// In FROM_GET mode initData hides this button and this branch does nothing for it.
			if(fromWhere.equals(FROM_MY)){

				if(orderModel.getId() != null && !orderModel.getId().equals("")){
					Intent intent = new Intent(this,PublishedActivity.class);
					Bundle b = new Bundle();
					b.putSerializable(ORDERMODEL, orderModel);
					intent.putExtras(b);
					// The outcome returns through onActivityResult, which starts finishOrder on
					// result code 3.
					startActivityForResult(intent, TOPUBLISH);
				}else{
					Toast.makeText(this,"当前服务暂时不能设置完工",Toast.LENGTH_LONG).show();
				}

			}else if(fromWhere.equals(FROM_FINISH)){

				// The last constructor argument is 1 here and 0 in finishOrder.
				DialogQRUtil dialog = null;

				try {
					dialog = new DialogQRUtil(ProjectDetailActivity.this, width, height,
							orderModel.getId(), PUser.getUserFromLocal(getApplicationContext()).getId(), 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// If the constructor threw JSONException the dialog stays null and nothing is
				// shown.
				if (dialog != null)
					dialog.createMarkDialog()
							.show();

			}
			break;
		case R.id.btn_conform_order:
			operateOrder(ACCEPT_ORDER);
			break;
		case R.id.btn_get_work:
			operateOrder(OUT_WORK);
			break;
		// Falls through to default, which only breaks.
		case R.id.btn_refuce_order:
			operateOrder(RETREAT_ORDER);
		default:
			break;
		}
	}

	/**
	 * Uses an smsto URI so ACTION_SENDTO opens an SMS app addressed to tel with smsBody prefilled.
	 */
	private void sendSMS(String tel, String smsBody) {
        Uri smsToUri = Uri.parse("smsto:"+tel);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsBody);
        startActivity(intent);
    }
	
	/**
	 * Posts completion for the current order; on success it shows the server's message and a QR
	 * dialog with mode 0, without refetching the order.
	 */
	private void finishOrder() {

		showProgressDlg();
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();

				params.put("id", orderModel.getId());

				HttpUtil http = new HttpUtil(ProjectDetailActivity.this);
				final String resp = http.getResponseStringByPost(
						"http://builder.example/api/orders/complete", params);

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						disProgressDlg();

						if (resp == null)
							Toast.makeText(getApplicationContext(), "网络连接失败",
									Toast.LENGTH_SHORT).show();
						else {
							try {
								JSONObject job = new JSONObject(resp);
								if (job.getString("code").equals("0")) {// success

                                    Toast.makeText(getApplicationContext(),
                                            job.getString("message"),
                                            Toast.LENGTH_SHORT).show();
									DialogQRUtil dialog = new DialogQRUtil(ProjectDetailActivity.this,
											width, height, orderModel.getId(), PUser.getUserFromLocal(
											getApplicationContext()).getId(), 0);
									dialog.createMarkDialog().show();
								} else {
									Toast.makeText(getApplicationContext(),
											job.getString("message"),
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(getApplicationContext(), "网络连接失败",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Any request returning result code 3 starts finishOrder; every other result, including a
	 * cancel, is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==3)
			finishOrder();
	}
}
