// Stand-in for the app's backend (TopMaster API server): the account paths of ApiService.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static stubserver.Reply.obj;

/**
 * SmsRegister, UserRegister, login, getUserBean and logOut; resetPassWord, updatePassword,
 * updateUserName/updateUserIntroduction, getLoginThree, getPushTypeData/getPushData, bindPhone,
 * getNoticeWx, onLine and getprivilegedmsg. Login sets the three cookies that the app's CookieManger
 * stores by position: TopMasterName, UserCode, TopUserID.
 */
public class AccountPaths {

    /** The customer service's WeChat id, which getNoticeWx hands out. */
    static final String SERVICE_WECHAT = "caihong_kefu";

    static void register(Map<String, Handler> routes) {
        routes.put("api/sms/register", AccountPaths::smsRegister);
        routes.put("api/user/register", AccountPaths::userRegister);
        routes.put("api/user/login", AccountPaths::login);
        routes.put("api/user/userInfo", AccountPaths::userInfo);
        routes.put("api/user/logout", AccountPaths::logout);
        routes.put("api/user/resetPassword", AccountPaths::resetPassword);
        routes.put("api/user/updatePassword", AccountPaths::updatePassword);
        routes.put("api/user/updateUser", AccountPaths::updateUser);
        routes.put("api/user/loginThree", AccountPaths::loginThree);
        routes.put("api/mine/push", AccountPaths::push);
        routes.put("api/mine/updatePush", AccountPaths::updatePush);
        routes.put("api/user/updatePhone", AccountPaths::updatePhone);
        routes.put("h5/notice/wx", AccountPaths::serviceWechat);
        routes.put("api/mine/chat", AccountPaths::chat);
        routes.put("api/mine/privilege", AccountPaths::privileges);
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
        user.loginName = loginName;
        user.id = loginName;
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
                "phoneNumber", phone(user),
                "introduction", user.introduction,
                "name", user.nickName,
                "userIcon", user.icon,
                "coin", user.coin,
                "assess", user.assess));
        return loginCookies(reply, user, token);
    }

    /** CookieManger takes exactly three cookies in this order. */
    static Reply loginCookies(Reply reply, State.User user, String token) {
        return reply.cookie("TopMasterName", user.loginName)
                .cookie("UserCode", token)
                .cookie("TopUserID", user.id);
    }

    /** The phone the app stores: the bound one, else the login name when it is a phone, else "0". */
    static String phone(State.User user) {
        if (user.phoneNumber != null) {
            return user.phoneNumber;
        }
        return user.loginName != null && user.loginName.matches("1\\d{10}") ? user.loginName : "0";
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

    /** GET loginName, code (the SMS code sent with type resetPassword), password (MD5). */
    static Reply resetPassword(Request request, State state) {
        String loginName = request.param("loginName");
        String code = request.param("code");
        String password = request.param("password");
        State.User user = state.userByLoginName(loginName);
        if (user == null) {
            return Reply.error(1, "该手机号尚未注册");
        }
        if (code == null || !code.equals(state.smsCodes.get(loginName))) {
            return Reply.error(1, "验证码错误");
        }
        if (password == null || password.isEmpty()) {
            return Reply.error(1, "新密码不能为空");
        }
        state.smsCodes.remove(loginName);
        user.password = password;
        return Reply.ok(obj("error", 0, "message", "密码已重置"));
    }

    /** GET oldPassword, newPassword (both MD5) of the logged-in user. */
    static Reply updatePassword(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "未登录");
        }
        String newPassword = request.param("newPassword");
        if (!String.valueOf(user.password).equalsIgnoreCase(String.valueOf(request.param("oldPassword")))) {
            return Reply.error(1, "原密码不正确");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return Reply.error(1, "新密码不能为空");
        }
        user.password = newPassword;
        return Reply.ok(obj("error", 0, "message", "密码修改成功"));
    }

    /** POST userName or introduction of the logged-in user. */
    static Reply updateUser(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "未登录");
        }
        String userName = request.param("userName");
        String introduction = request.param("introduction");
        if (userName == null && introduction == null) {
            return Reply.error(1, "信息不能为空");
        }
        if (userName != null) {
            if (userName.trim().isEmpty()) {
                return Reply.error(1, "昵称不能为空");
            }
            user.nickName = userName.trim();
        }
        if (introduction != null) {
            user.introduction = introduction.trim();
        }
        return Reply.ok(obj("error", 0, "message", "修改成功"));
    }

    /**
     * POST nickName, icon, userId (the platform's user id), sex, clientId: signs in the user of that
     * platform id, made on the first sign-in, and sets the login cookies.
     */
    static Reply loginThree(Request request, State state) {
        String openId = request.param("userId");
        if (openId == null || openId.isEmpty()) {
            return Reply.error(1, "授权失败");
        }
        State.User user = null;
        for (State.User u : state.users.values()) {
            if (openId.equals(u.openId)) {
                user = u;
            }
        }
        if (user == null) {
            user = new State.User();
            user.loginName = "u" + state.newId();
            user.id = user.loginName;
            user.password = "";
            user.openId = openId;
            String nickName = request.param("nickName");
            user.nickName = nickName == null || nickName.trim().isEmpty() ? "用户" + user.id : nickName.trim();
            String icon = request.param("icon");
            user.icon = icon == null || icon.isEmpty() ? "upload/icon/user.png" : icon;
            state.users.put(user.id, user);
        }
        String token = state.newToken();
        state.sessions.put(token, user.id);
        Reply reply = Reply.ok(obj(
                "error", 0,
                "message", "登录成功",
                "loginName", user.loginName,
                "nickName", user.nickName,
                "favicon", user.icon,
                "isVip", user.isVip,
                "introduction", user.introduction,
                "phoneNumber", phone(user),
                "name", user.nickName));
        return loginCookies(reply, user, token);
    }

    /** GET: the logged-in user's three push switches. */
    static Reply push(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "未登录");
        }
        return Reply.ok(obj("error", 0, "message", "",
                "rows", Collections.singletonList(obj("live", user.pushLive, "point", user.pushPoint, "hot", user.pushHot))));
    }

    /** GET live, point, hot: "1" on, "2" off; any other value leaves that switch as it is. */
    static Reply updatePush(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "未登录");
        }
        user.pushLive = pushValue(request.param("live"), user.pushLive);
        user.pushPoint = pushValue(request.param("point"), user.pushPoint);
        user.pushHot = pushValue(request.param("hot"), user.pushHot);
        return Reply.ok(obj("error", 0, "message", "设置成功",
                "live", user.pushLive, "point", user.pushPoint, "hot", user.pushHot));
    }

    private static String pushValue(String value, String current) {
        return "1".equals(value) || "2".equals(value) ? value : current;
    }

    /** GET phoneNumber, smsCode: binds the phone to the logged-in user. */
    static Reply updatePhone(Request request, State state) {
        State.User user = state.sessionUser(request);
        if (user == null) {
            return Reply.error(1, "未登录");
        }
        String phone = request.param("phoneNumber");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.error(1, "手机号格式不正确");
        }
        String smsCode = request.param("smsCode");
        if (smsCode == null || !smsCode.equals(state.smsCodes.get(phone))) {
            return Reply.error(1, "验证码错误");
        }
        for (State.User u : state.users.values()) {
            if (u != user && phone.equals(phone(u))) {
                return Reply.error(1, "该手机号已被绑定");
            }
        }
        state.smsCodes.remove(phone);
        user.phoneNumber = phone;
        return Reply.ok(obj("error", 0, "message", "绑定成功"));
    }

    /** GET: the customer service's WeChat id, in the message. */
    static Reply serviceWechat(Request request, State state) {
        return Reply.ok(obj("error", 0, "message", SERVICE_WECHAT));
    }

    /** GET: the address of the customer service chat page, in the message (the app appends "&info="). */
    static Reply chat(Request request, State state) {
        State.User user = state.sessionUser(request);
        return Reply.ok(obj("error", 0,
                "message", "http://" + request.host + "/h5/chat?channel=app&uid=" + (user == null ? "" : user.id)));
    }

    /** GET loginName: the monthly plans the user holds that have not ended, soonest end first. */
    static Reply privileges(Request request, State state) {
        State.User user = state.userByLoginName(request.param("loginName"));
        if (user == null) {
            user = state.sessionUser(request);
        }
        if (user == null) {
            return Reply.error(1, "用户不存在");
        }
        List<Map.Entry<String, Date>> plans = new ArrayList<>(user.privileges.entrySet());
        Collections.sort(plans, (a, b) -> a.getValue().compareTo(b.getValue()));
        Date now = new Date();
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Date> plan : plans) {
            State.User teacher = state.users.get(plan.getKey());
            if (teacher != null && plan.getValue().after(now)) {
                rows.add(obj("teacherId", teacher.id, "nickName", teacher.nickName, "favicon", teacher.icon,
                        "endTime", State.time(plan.getValue())));
            }
        }
        return Reply.ok(obj("error", 0, "message", "", "rows", rows));
    }
}
