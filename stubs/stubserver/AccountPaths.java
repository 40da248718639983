// Stand-in for the app's backend (TopMaster API server): the account paths of ApiService.
package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static stubserver.Reply.obj;

/**
 * SmsRegister, UserRegister, login, getUserBean and logOut. Login sets the three cookies that the
 * app's CookieManger stores by position: TopMasterName, UserCode, TopUserID.
 */
public class AccountPaths {

    static void register(Map<String, Handler> routes) {
        routes.put("api/sms/register", AccountPaths::smsRegister);
        routes.put("api/user/register", AccountPaths::userRegister);
        routes.put("api/user/login", AccountPaths::login);
        routes.put("api/user/userInfo", AccountPaths::userInfo);
        routes.put("api/user/logout", AccountPaths::logout);
    }

    /** POST phone[, type]: sends (keeps) a random six-digit code for the phone. */
    static Reply smsRegister(Request request, State state) {
        String phone = request.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.error(1, "手机号格式不正确");
        }
        boolean registered = state.userByLoginName(phone) != null;
        String type = request.param("type");
        if ("resetPassword".equals(type)) {
            if (!registered) {
                return Reply.error(1, "该手机号尚未注册");
            }
        } else if (type == null && registered) {
            return Reply.error(1, "该手机号已注册");
        }
        long now = System.currentTimeMillis();
        List<Long> times = state.smsTimes.get(phone);
        if (times == null) {
            times = new ArrayList<>();
            state.smsTimes.put(phone, times);
        }
        for (Iterator<Long> it = times.iterator(); it.hasNext(); ) {
            if (now - it.next() > 3600L * 1000) {
                it.remove();
            }
        }
        if (times.size() >= State.SMS_PER_HOUR) {
            return Reply.error(2, "触发业务流控");
        }
        times.add(now);
        state.smsCodes.put(phone, String.format("%06d", state.random.nextInt(1000000)));
        return Reply.ok(obj("error", 0, "message", "验证码已发送"));
    }

    /** POST loginName, password (MD5), smsCode[, nickName, invite]: creates the user. */
    static Reply userRegister(Request request, State state) {
        String loginName = request.param("loginName");
        String password = request.param("password");
        String smsCode = request.param("smsCode");
        if (loginName == null || loginName.isEmpty() || password == null || password.isEmpty()) {
            return Reply.error(1, "手机号和密码不能为空");
        }
        if (state.userByLoginName(loginName) != null) {
            return Reply.error(1, "该手机号已注册");
        }
        if (smsCode == null || !smsCode.equals(state.smsCodes.get(loginName))) {
            return Reply.error(1, "验证码错误");
        }
        state.smsCodes.remove(loginName);
        State.User user = new State.User();
        user.id = state.newId();
        user.loginName = loginName;
        user.password = password;
        String nickName = request.param("nickName");
        user.nickName = nickName == null || nickName.trim().isEmpty()
                ? "用户" + loginName.substring(Math.max(0, loginName.length() - 4)) : nickName.trim();
        user.icon = "upload/icon/user.png";
        state.users.put(user.id, user);
        return Reply.ok(obj("error", 0, "message", "注册成功", "id", user.id));
    }

    /** GET loginName, password (MD5): opens a session and sets the three login cookies. */
    static Reply login(Request request, State state) {
        State.User user = state.userByLoginName(request.param("loginName"));
        if (user == null) {
            return Reply.error(1, "用户不存在");
        }
        if (!user.password.equalsIgnoreCase(String.valueOf(request.param("password")))) {
            return Reply.error(2, "密码错误");
        }
        String token = state.newToken();
        state.sessions.put(token, user.id);
        Reply reply = Reply.ok(obj(
                "error", 0,
                "message", "登录成功",
                "loginName", user.loginName,
                "ticket", token,
                "userName", user.nickName,
                "roles", user.role,
                "isVip", user.isVip,
                "phoneNumber", user.loginName,
                "introduction", user.introduction,
                "name", user.nickName,
                "userIcon", user.icon,
                "coin", user.coin,
                "assess", user.assess));
        // CookieManger takes exactly three cookies in this order.
        return reply.cookie("TopMasterName", user.loginName)
                .cookie("UserCode", token)
                .cookie("TopUserID", user.id);
    }

    /** GET userId (the login name the app keeps as its user id, or the numeric id). */
    static Reply userInfo(Request request, State state) {
        String userId = request.param("userId");
        State.User user = state.userByLoginName(userId);
        if (user == null && userId != null) {
            user = state.users.get(userId);
        }
        if (user == null) {
            user = state.sessionUser(request);
        }
        if (user == null) {
            return Reply.error(1, "用户不存在");
        }
        return Reply.ok(obj("error", 0, "message", "",
                "rows", obj("userName", user.nickName, "userIcon", user.icon)));
    }

    /** GET: ends the session named by the request's cookies. */
    static Reply logout(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "未登录");
        }
        state.sessions.remove(request.cookies.get("UserCode"));
        return Reply.ok(obj("error", 0, "message", "已退出登录"));
    }
}
