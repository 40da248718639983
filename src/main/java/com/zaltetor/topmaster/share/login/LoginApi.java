/*
 * Logs in through a third-party platform with ShareSDK and then registers that login with the
 * app's server. The caller must call setPlatform before login, or login returns without doing
 * anything. login drops any existing authorization, sets a listener and requests the user's info.
 * The listener turns each user-info result into a Message for a main-looper Handler whose callback
 * is this class. handleMessage shows a toast for cancel or error. On completion it sends the
 * exported account data to the server, stores the returned login and finishes the activity.
 */
package com.zaltetor.topmaster.share.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.mob.MobApplication;
import com.mob.MobSDK;
import com.zaltetor.topmaster.Application;
import com.zaltetor.topmaster.callBack.ApiException;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.member.LoginBean;
import com.zaltetor.topmaster.ui.member.LoginThreeBean;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LoginApi implements Handler.Callback {
	/**
	 * Message.what codes that carry each SDK outcome from the listener to handleMessage.
	 */
	private static final int MSG_AUTH_CANCEL = 1;
	private static final int MSG_AUTH_ERROR= 2;
	private static final int MSG_AUTH_COMPLETE = 3;

	private String platform;
	private OnLoginListener loginListener;

	private FragmentActivity activity;
	/**
	 * Bound to the main looper with this as its callback, so results are handled on the main
	 * thread whatever thread the SDK callbacks run on.
	 */
	private Handler handler;
	/**
	 * Application context set by login and used for the toasts. It is null until login has been
	 * called.
	 */
	private Context context;

	public LoginApi(FragmentActivity activity){
		this.activity = activity;
		handler = new Handler(Looper.getMainLooper(), this);
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setOnLoginListener(OnLoginListener login) {
		this.loginListener = login;
	}

	public void login(Context context) {
		// Stored before the platform checks, so the context is set even when login returns early.
		this.context = context.getApplicationContext();
		if(platform == null) {
			return;
		}
		if (!(context instanceof MobApplication)) {
			MobSDK.init(context.getApplicationContext());
		}
		Platform plat = ShareSDK.getPlatform(platform);
		// If no platform is returned for the name, login ends without any callback or toast.
		if (plat == null) {
			return;
		}

		if(plat.isAuthValid()) {
			// Removes a still-valid authorization so the user is authorized again on every login.
			plat.removeAccount(true);
		}
		{
			// 如果未使用客户端单点登录，则authorize将启用web形式进行授权
			plat.SSOSetting(false);

			// 设置回调监听，如果不设置，则无视授权是否成功
			plat.setPlatformActionListener(new PlatformActionListener() {
				// Only ACTION_USER_INFOR results are forwarded. The message carries the exported
				// account data as a JSON string rather than the res map.
				public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
					Gson gson=new Gson();
					// Parsed here only for logging, and handleMessage parses the same data again.
					UserLogin userLogin=gson.fromJson(plat.getDb().exportData(),UserLogin.class);
					Log.i("userLogin",userLogin.toString()+"      "+userLogin.getUserID());
					if (action == Platform.ACTION_USER_INFOR) {
						Message msg = new Message();
						msg.what = MSG_AUTH_COMPLETE;
						msg.arg2 = action;
						Log.i("ssss",plat.getDb().getUserId());
						Log.i("ssss1",plat.getName().toString());
						msg.obj = plat.getDb().exportData().toString();
						handler.sendMessage(msg);
					}
				}

				public void onError(Platform plat, int action, Throwable t) {
					Log.i("ssss",t.toString());
					if (action == Platform.ACTION_USER_INFOR) {
						Message msg = new Message();
						msg.what = MSG_AUTH_ERROR;
						msg.arg2 = action;
						// The Throwable travels as obj, and the MSG_AUTH_ERROR case casts it back.
						msg.obj = t;
						handler.sendMessage(msg);
					}
					t.printStackTrace();
				}

				public void onCancel(Platform plat, int action) {
					Log.i("ssss","onCancel");
					if (action == Platform.ACTION_USER_INFOR) {
						Message msg = new Message();
						msg.what = MSG_AUTH_CANCEL;
						msg.arg2 = action;
						msg.obj = plat;
						handler.sendMessage(msg);
					}
				}
			});
			// Requesting user info is what triggers the callbacks above, and only their
			// ACTION_USER_INFOR results reach the handler.
			plat.showUser(null);
		}
	}

	/**
	 * Returns false, so under Handler.Callback rules the Handler's own handleMessage also runs
	 * after this one.
	 */
	public boolean handleMessage(Message msg) {
		String text = "";
		switch (msg.what) {
			case MSG_AUTH_CANCEL: {
				text = "canceled";
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
			break;
			case MSG_AUTH_ERROR: {
				Throwable t = (Throwable) msg.obj;
				text = "caught error: " + t.getMessage();
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				t.printStackTrace();
			}
			break;
			case MSG_AUTH_COMPLETE: {
				String successs = (String) msg.obj;
				Gson gson=new Gson();
				// msg.obj is the JSON string from exportData, which Gson maps onto UserLogin's
				// fields.
				UserLogin userLogin=gson.fromJson(successs,UserLogin.class);
				LogUtil.i("userLogin",userLogin.toString());
				// The server receives the platform nickname, icon, platform user id, gender and
				// the push client id.
				HashMap<String,String>hashMap=new HashMap<>();
				hashMap.put("nickName",userLogin.getNickname());
				hashMap.put("icon",userLogin.getIcon());
				hashMap.put("userId",userLogin.getUserID());
				hashMap.put("sex",userLogin.getGender());
				hashMap.put("clientId", PushManager.getInstance().getClientid(Application.getInstance()));
				ApiManager.getService().getLoginThree(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<LoginThreeBean>() {
					@Override
					protected void onSuccess(LoginThreeBean loginThreeBean) {
						super.onSuccess(loginThreeBean);
						// An error value of 0 marks success. Only then is the login stored and the
						// activity closed, and any other value is just logged.
						if (loginThreeBean.getError()==0){
							LoginBean loginBean=new LoginBean();
							loginBean.setLoginName(loginThreeBean.getLoginName());
							loginBean.setUserName(loginThreeBean.getNickName());
							// The icon is stored twice: once with the server's base address
							// prefixed, and once as the raw value returned.
							UserUtils.setusericon("http://www.stockapp.example/"+loginThreeBean.getFavicon());
							UserUtils.storeLoginThreeIcon(loginThreeBean.getFavicon());
							loginBean.setIsVip(loginThreeBean.getIsVip());
							loginBean.setIntroduction(loginThreeBean.getIntroduction());
							loginBean.setPhoneNumber(loginThreeBean.getPhoneNumber());
							loginBean.setName(loginThreeBean.getName());
							UserUtils.storeCookie(loginBean);
							UserUtils.setGuideSize(1);
							// Finishing the activity given to the constructor closes the login
							// screen after the login has been stored.
							activity.finish();
						}
						LogUtil.i("loginThreeBean",loginThreeBean.toString());
					}

					@Override
					protected void onError(ApiException.ResponseThrowable e) {
						super.onError(e);
						LogUtil.i("loginThreeBeanerror",e.toString());
					}
				});
			}
			break;
		}
		return false;
	}
}
