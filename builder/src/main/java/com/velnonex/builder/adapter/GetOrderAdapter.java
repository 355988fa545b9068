/*
 * Turns a list of OrderModel into list rows for one of three order tabs, chosen by tagIndex, and
 * opens the detail screen when a row is tapped. getView inflates a row or reuses one, caches its
 * child views in a ViewHolder, binds title, money, type, time and phone, and stores the order on
 * the clickable layout. onClick reads that order back and puts it, with a from_type string, into
 * the Intent. Tab 0 masks the phone and shows the lay_all block, while the other tabs show
 * lay_other, the arrow and the full phone.
 */
package com.velnonex.builder.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnonex.builder.R;
import com.velnonex.builder.activity.ProjectDetailActivity;
import com.velnonex.builder.fragment.HomeFragment;
import com.velnonex.builder.pojo.OrderModel;

import java.util.List;

/**
 * @Description: 获取工程adapter
 *
 */
public class GetOrderAdapter extends BaseAdapter implements View.OnClickListener {


	private Activity context;
	private List<OrderModel> list;
	/**
	 * Tab selector: 0, 1, or any other value. It picks the row layout in getView and the from_type
	 * sent by onClick.
	 */
	private int tagIndex;

	public GetOrderAdapter(Activity context, List<OrderModel> list,int tagIndex) {
		this.context = context;
		this.list = list;
		this.tagIndex = tagIndex;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, not an exception.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;

		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.get_order_item_test, null);
			mHolder.projectName = (TextView) convertView.findViewById(R.id.txt_project_name);
			mHolder.projectMoney = (TextView) convertView.findViewById(R.id.txt_project_money);
			mHolder.projectSort = (TextView) convertView.findViewById(R.id.txt_project_sort);
			mHolder.projectTime = (TextView) convertView.findViewById(R.id.txt_project_time);
			mHolder.projectPhone = (TextView) convertView.findViewById(R.id.txt_project_phone);
			mHolder.imgIconArrow = (ImageView) convertView.findViewById(R.id.icon_arrow);
			mHolder.projectSortAll = (TextView) convertView.findViewById(R.id.txt_project_sort_all);
			mHolder.layAll = (RelativeLayout) convertView.findViewById(R.id.lay_all_order);
			mHolder.layOther = (RelativeLayout) convertView.findViewById(R.id.lay_other_order);
			mHolder.layItem = (LinearLayout) convertView.findViewById(R.id.lay_item);
			// The listener is attached once, when the row is inflated. Recycled rows keep it, so
			// the tag set further down is what tells onClick which order was tapped.
			mHolder.layItem.setOnClickListener(this);
			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		OrderModel order = list.get(position);
		// The tag is reset on every bind, so a recycled row points at its current order and not at
		// an earlier one.
		mHolder.layItem.setTag(order);
		mHolder.projectName.setText(list.get(position).getTitle());
		mHolder.projectMoney.setText("￥"+list.get(position).getMoney());
		mHolder.projectSort.setText(list.get(position).getOrderTypeName());
		mHolder.projectSortAll.setText(list.get(position).getOrderTypeName());
		mHolder.projectTime.setText(list.get(position).getOrder_time());
		if(tagIndex == 0){//获取工程
			mHolder.imgIconArrow.setVisibility(View.GONE);
			mHolder.layOther.setVisibility(View.GONE);
			mHolder.layAll.setVisibility(View.VISIBLE);
			String phone = list.get(position).getContact_phone();
			// Only numbers longer than 5 characters are masked, and their last 4 characters become
			// stars: "1234567" gives "123****". Shorter numbers and null are shown as they are.
			if(phone!=null&&phone.length()>5){
				phone = phone.substring(0, phone.length() - 4) + "****";
			}
			mHolder.projectPhone.setText(phone);

		}else{//我的工程、历史工程
			mHolder.layOther.setVisibility(View.VISIBLE);
			mHolder.layAll.setVisibility(View.GONE);
			mHolder.imgIconArrow.setVisibility(View.VISIBLE);
			mHolder.projectPhone.setText(list.get(position).getContact_phone());
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.lay_item:
				OrderModel order = (OrderModel) v.getTag();
				Intent i=new Intent();
				i.setClass(context,ProjectDetailActivity.class);
				Bundle bundle =new Bundle();
				// The detail screen gets the whole order as a Serializable under "order_model".
				bundle.putSerializable("order_model",order);
				if(tagIndex == 0){
					bundle.putString("from_type","get");
				}else if(tagIndex == 1){
					bundle.putString("from_type","my");
				}else{
					bundle.putString("from_type","finish");
				}
				i.putExtras(bundle);
				// Only tabs other than 0 start the detail screen, with HomeFragment.REFRESH as the
				// request code.
				if(tagIndex != 0){
					context.startActivityForResult(i, HomeFragment.REFRESH);
				}
				break;
		}
	}


	/**
	 * Holds the views found once per inflated row, so reused rows skip findViewById.
	 */
	class ViewHolder {
		TextView projectName;
		TextView projectAddress;
		TextView projectStatus;
		TextView projectContact;
		TextView projectMoney;
		TextView projectSort;
		TextView projectTime;
		TextView projectPhone;
		TextView projectSortAll;
		ImageView imgIconArrow;
		RelativeLayout layAll;
		RelativeLayout layOther;
		LinearLayout layItem;

	}
}
