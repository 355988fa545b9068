/*
 * Serializable order record filled from one JSON object. Every field is kept as a string, and the
 * object is passed between screens as an intent extra.
 */
package com.velnonex.builder.pojo;

import com.velnonex.builder.util.CommonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单
 */
public class OrderModel implements Serializable {

	/**
	 * The id is the value sent back to the server when a case is saved for the order.
	 */
	private String id;
	private String title;
	private String status;
	private String statusName;
	private String place;
	private String orderTypeName;
	private String money;
	private String contact;
	/**
	 * The underscore field names match the JSON keys they are read from.
	 */
	private String contact_phone;
	private String content;
	private String book_time;
	private String order_time;

	/**
	 * Builds a new order from the given object. The id is read with getColumnFromJson, while every
	 * other field uses getColumnFromJsonWithLine, so their handling of missing or empty values can
	 * differ. A JSONException from either helper aborts the whole build.
	 */
	public static OrderModel getOrderModelFromJson(JSONObject job) throws JSONException {
		OrderModel order = new OrderModel();
		order.id = CommonUtils.getColumnFromJson(job, "id");
		order.title = CommonUtils.getColumnFromJsonWithLine(job, "title");
		order.status = CommonUtils.getColumnFromJsonWithLine(job, "status");
		order.statusName = CommonUtils.getColumnFromJsonWithLine(job, "statusName");
		order.place = CommonUtils.getColumnFromJsonWithLine(job, "place");
		order.orderTypeName = CommonUtils.getColumnFromJsonWithLine(job, "orderTypeName");
		order.money = CommonUtils.getColumnFromJsonWithLine(job, "money");
		order.contact = CommonUtils.getColumnFromJsonWithLine(job, "contact");
		order.contact_phone = CommonUtils.getColumnFromJsonWithLine(job, "contact_phone");
		order.content = CommonUtils.getColumnFromJsonWithLine(job, "content");
		order.book_time = CommonUtils.getColumnFromJsonWithLine(job, "book_time");
		order.order_time = CommonUtils.getColumnFromJsonWithLine(job, "order_time");
		return order;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getPlace() {
		return place;
	}

	public String getOrderTypeName() {
		return orderTypeName;
	}

	public String getMoney() {
		return money;
	}

	public String getContact() {
		return contact;
	}

	public String getContact_phone() {
		return contact_phone;
	}

	public String getContent() {
		return content;
	}

	public String getBook_time() {
		return book_time;
	}

	public String getOrder_time() {
		return order_time;
	}
}
