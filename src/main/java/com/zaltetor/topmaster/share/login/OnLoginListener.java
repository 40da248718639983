/*
 * Callback contract for login results and for registering a returned UserInfo.
 */
package com.zaltetor.topmaster.share.login;

import java.util.HashMap;

public interface OnLoginListener {
	boolean onLogin(String uid, HashMap<String, Object> form);

	boolean onRegister(UserInfo reg);
}
