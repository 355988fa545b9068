/*
 * Sends GET and POST requests through HttpURLConnection to endpoints built from one base address,
 * and returns the response body as a string. Each public getResponseStringBy method calls a
 * private getResponseString. That method opens the connection through toConnection and records the
 * status in the shared code field. It reads the body through InputStreamUtil only on status 200,
 * and always disconnects in a finally block. Every failure path yields null, so a caller can tell
 * a non-200 reply from a network failure only by reading getResponseCode afterwards.
 */
package com.velnonex.builder.http;

import android.app.Activity;
import android.net.Uri;

import com.velnonex.builder.util.CommonUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送http请求，以及接收到http请求
 */
public class HttpUtil {
	  Activity activity;
	/**
	 * Every endpoint constant below is built from SERVICE_URL, which is built from this base, so
	 * changing it moves all endpoints together.
	 */
	public static final String SERVICE_BASE_URL = "http://builder-api.example/";// 服务器基础路径
	public static final String SERVICE_URL = SERVICE_BASE_URL+"api/";// webservice服务路径
	
	public static final String LOGIN_URL = SERVICE_URL+"user/login";// 登陆
	public static final String VERSION = SERVICE_URL+"version.action";// 版本
	public static final String UPDATE = SERVICE_URL+"version/getVersion";//版本更新
	public static final String GET_ORDERS = SERVICE_URL+"orders/list";//抢单，抢单列表
	public static final String GETORDER = SERVICE_URL+"orders/acceptOrder";//接单
	
	public static final String ORDERDETAIL = SERVICE_URL+"orders/getOrder";//订单详情
	
	public static final String SAVECASE = SERVICE_URL+"case/save";//保存案例

	public static final String UPLOADIMAGE = SERVICE_URL+"file/upload";//上传图片
	public static final String FINISH_ORDERS=SERVICE_URL+"orders/complete";//完成订单
	public static final String RETREATORDER=SERVICE_URL+"orders/retreatOrder";//退单接口
	public static final String OUTWORK=SERVICE_URL+"orders/outWork";//外出接口
	/**
	 * Ends with an open ?orderId= query. Because the last path segment already contains a ?,
	 * toConnection joins any GET params to it with & rather than ?.
	 */
	public static final String QR_URL = SERVICE_URL+"feedback/to_comment?orderId=";//手机端扫描二维码链接页面

	/**
	 * Returned for non-200 replies; being null, it looks the same as the result of a failed
	 * connection.
	 */
	public static final String ERROR_NET_GETRESPONSESTR = null;
	
	//返回状态码
	int code;
	public int getResponseCode() {
		return code;
	}
	
	
	public HttpUtil(Activity activity) {
		super();
		this.activity = activity;
	}

	// 分隔符
	private static final String DOUBLE_CRLF = "\r\n\r\n";

	/**
	 * 打开HttpURLConnection链接
	 * 
	 * @param url
	 * @param params
	 * @param connectionMethod
	 * @return
	 */
	private HttpURLConnection toConnection(String url,
			HashMap<String, String> params, String connectionMethod) {
		// Builds key=value& pairs with each value percent-encoded by Uri.encode; HashMap iteration
		// order is unspecified, so parameter order can differ between calls.
		StringBuffer sb = new StringBuffer();
		if (params != null) {
			Iterator<String> paramsKey = params.keySet().iterator();
			while (paramsKey.hasNext()) {
				String key = paramsKey.next();
				sb.append(key).append("=")
						.append(Uri.encode(params.get(key))).append("&");
			}
		}
		// Removes the trailing &; for example {a=1, b=x y} becomes a=1&b=x%20y. For GET the string
		// is appended to the URL; for POST it is written as the body further down.
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
			if (connectionMethod.equals("GET")) {
				// Looks for ? only after the last /. For example, .../orders/list gets ?a=1, while
				// .../to_comment?orderId= gets &a=1.
				if (url.substring(url.lastIndexOf("/") + 1).indexOf("?") != -1) {
					url += "&" + sb.toString();
				} else {
					url += "?" + sb.toString();
				}
			}
		}
		CommonUtils.LogMsg(url);
		try {
			URL mUrl = new URL(url);
			HttpURLConnection con = (HttpURLConnection) mUrl
					.openConnection();
			con.setDoInput(true);
			con.setRequestMethod(connectionMethod);
			// Connect and read each time out after 15 seconds; the resulting IOException is caught
			// below and the method returns null.
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);
			if (sb.length() > 0 && connectionMethod.equals("POST")) {
				con.setDoOutput(true);
				// Writing the form string as UTF-8 bytes opens the connection, so it happens
				// before connect() is called.
				con.getOutputStream().write(sb.toString().getBytes("utf-8"));
			}
			con.connect();
			return con;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception has been printed; getResponseString treats null as no
		// connection.
		return null;
	}

	/**
	 * 打开HttpURLConnection链接
	 * 
	 * @param url
	 *            请求链接
	 * @param params
	 *            参数表
	 * @param connectionMethod
	 *            GET or POST
	 * @param body
	 *            请求提内容
	 */
	private HttpURLConnection toConnection(String url,
			HashMap<String, String> params, String connectionMethod, String body) {

		// Handles params the same way as the three-argument overload, but does not log the final
		// URL.
		StringBuffer sb = new StringBuffer();
		if (params != null) {
			Iterator<String> paramsKey = params.keySet().iterator();
			while (paramsKey.hasNext()) {
				String key = paramsKey.next();
				sb.append(key).append("=")
						.append(Uri.encode(params.get(key))).append("&");
			}
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);

			if (connectionMethod.equals("GET")) {
				if (url.substring(url.lastIndexOf("/") + 1).indexOf("?") != -1) {
					url += "&" + sb.toString();
				} else {
					url += "?" + sb.toString();
				}
			}
		}
		try {
			URL mUrl = new URL(url);
			HttpURLConnection con = (HttpURLConnection) mUrl
					.openConnection();
			con.setDoInput(true);
			con.setRequestMethod(connectionMethod);
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);

			if (sb.length() > 0 && connectionMethod.equals("POST")) {
				con.setDoOutput(true);
				con.getOutputStream().write(sb.toString().getBytes("utf-8"));
			}
			// A non-empty body goes after any POST form params, preceded by a blank line. For
			// example, params {a=1} with body {"k":2} send a=1\r\n\r\n{"k":2}; with no params the
			// body still starts with \r\n\r\n.
			if (body != null && body.length() > 0) {
				con.setDoOutput(true);
				con.getOutputStream().write(DOUBLE_CRLF.getBytes("utf-8"));
				con.getOutputStream().write(body.getBytes("utf-8"));
			}
			con.connect();
			return con;
		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (ProtocolException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 关闭连接
	 * 
	 * @param conn
	 *            需要关闭的连接
	 */
	private void closeConnection(HttpURLConnection conn) {

		// Ignores null; disconnect releases the connection once the body has been read.
		if (conn != null) {
			conn.disconnect();
		}
	}

	/**
	 * 以字符串的形式取得请求申请
	 * 
	 * @param requestMethod
	 *            请求方式
	 * @param url
	 *            请求地址
	 * @param params
	 *            参数
	 * @return 返回请求的到的JSON字符串
	 */
	private String getResponseString(String requestMethod, String url,
			HashMap<String, String> params) {

		// Reset first, so a failed connection leaves getResponseCode at 0 instead of the previous
		// request's status.
		code = 0;
		HttpURLConnection con = toConnection(url, params, requestMethod);
		if (con != null) {
			try {
				code = con.getResponseCode();
				// Only exactly 200 reads the body; any other code, including another 2xx such as
				// 201, returns the null error value.
				if (code == 200) {
					return InputStreamUtil.InputStreamToString(con
							.getInputStream());
				} else {
					CommonUtils.LogMsg("错误HTTP返回CODE:"+code);
					return ERROR_NET_GETRESPONSESTR;
				}

			} catch (IOException e) {
				e.printStackTrace();

			} finally {
				// Runs after the body string is fully built, so the stream has already been read
				// when the connection is dropped.
				closeConnection(con);
			}

		}
		return null;
	}

	/**
	 * 以字符串的形式取得请求申请
	 * 
	 * @param requestMethod
	 *            请求方式
	 * @param url
	 *            请求地址
	 * @param params
	 *            参数
	 * @param body
	 *            请求内容
	 * @return 返回请求的到的JSON字符串
	 */
	private String getResponseString(String requestMethod, String url,
			HashMap<String, String> params, String body) {

		// Same flow as the three-argument overload, except that non-200 codes are not logged here.
		code = 0;
		HttpURLConnection con = toConnection(url, params, requestMethod, body);
		if (con != null) {
			try {
				code = con.getResponseCode();

				if (code == 200) {
					return InputStreamUtil.InputStreamToString(con
							.getInputStream());
				} else {
					return ERROR_NET_GETRESPONSESTR;
				}

			} catch (IOException e) {
				e.printStackTrace();

			} finally {
				closeConnection(con);
			}

		}
		return null;
	}

	/**
	 * 用GET方式请采取得JSON字符串
	 * 
	 * @param url
	 *            要请求的地址
	 * @param params
	 *            要传的参数
	 * @return 返回解析出来的Json字符串
	 */
	public String getResponseStringByGet(String url,
			HashMap<String, String> params) {
		// The parsed JSONObject is discarded. The parse only prints a stack trace when the body is
		// not a JSON object, and resp is returned unchanged either way.
		String resp = getResponseString("GET", url, params);

		if (resp != null) {
			try {
				new JSONObject(resp);
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		// Concatenating with "" turns a null response into the text null, so the log call always
		// receives a string.
		CommonUtils.LogMsg(resp+"");
		return resp;
	}

	/**
	 * 用GET方式请采取得JSON字符串
	 * 
	 * @param url
	 *            要请求的地址
	 * @param params
	 *            要传的参数
	 * @param body
	 *            请求内容
	 * @return 返回解析出来的Json字符串
	 */
	public String getResponseStringByGet(String url,
			HashMap<String, String> params, String body) {
		// Skips the JSON check and the logging done by the two-argument overload.
		return getResponseString("GET", url, params, body);
	}

	/**
	 * 用POST方式请采取得JSON字符串
	 * 
	 * @param url
	 *            要请求的地址
	 * @param params
	 *            要传的参数
	 * @return 返回解析出来的Json字符串
	 */
	public String getResponseStringByPost(String url,
			HashMap<String, String> params) {
		// Same flow as the GET overload, except that params travel in the request body instead of
		// the URL.
		String resp = getResponseString("POST", url, params);
		if (resp != null) {
			try {
				new JSONObject(resp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		CommonUtils.LogMsg(resp+"");
		return resp;
	}

	

}
