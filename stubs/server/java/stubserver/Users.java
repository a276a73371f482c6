// Stub server: UserApi on the users table: sign-up and log-in (1005-1009, 1012, 1013), password
// (2002, 2003), mobile (2048, 2065) and WeChat (2049, 2052). A WeChat log-in whose WeChat account
// has no mobile yet gets a row under "wx:" and the WeChat id until 2048 binds a mobile to it. The
// WeChat stand-in's auth code names the WeChat account.
package stubserver;

import java.util.Collections;
import java.util.Map;

final class Users {

    private Users() {
    }

    static void register(StubServer server) {
        // 1005: is the number registered?
        server.register(1005, call -> Responses.map("exists", call.state.userByMobile(call.need("mobile")) != null));
        // 1006: send a new SMS code to the number.
        server.register(1006, call -> {
            call.state.newSmsCode(mobile(call));
            return Responses.OK;
        });
        // 1007: check the code last sent to the number.
        server.register(1007, call -> {
            checkCode(call, mobile(call));
            return Responses.OK;
        });
        // 1008: register a new number with its SMS code and password.
        server.register(1008, call -> {
            String mobile = mobile(call);
            if (call.state.userByMobile(mobile) != null) {
                throw new ApiError("MOBILE-EXISTS", "该手机号已注册");
            }
            checkCode(call, mobile);
            newUser(call, mobile).put("password", call.need("password"));
            return Responses.OK;
        });
        // 1009: log in with number and password.
        server.register(1009, call -> {
            Map<String, Object> user = call.state.userByMobile(mobile(call));
            if (user == null) {
                throw new ApiError("INEXISTENCE-USERNAME", "该手机号尚未注册");
            }
            if (!call.need("password").equals(user.get("password"))) {
                throw new ApiError("WRONG-PASSWORD", "密码错误");
            }
            return session(call, user);
        });
        // 1012: log in with number and SMS code; an unknown number is registered on the way.
        server.register(1012, call -> {
            String mobile = mobile(call);
            checkCode(call, mobile);
            Map<String, Object> user = call.state.userByMobile(mobile);
            if (user == null) {
                user = newUser(call, mobile);
            }
            return session(call, user);
        });
        // 1013: log in with a WeChat auth code.
        server.register(1013, call -> {
            String weChat = call.need("code");
            Map<String, Object> user = call.state.find("users", "wechat", weChat);
            if (user == null) {
                user = newUser(call, WECHAT_ONLY + weChat);
                user.put("wechat", weChat);
            }
            return Responses.map("session", call.state.login(user), "is_bind_mobile", !isWeChatOnly(user));
        });
        // 2002: change the password; every session of the user ends.
        server.register(2002, call -> {
            Map<String, Object> user = call.user();
            if (!call.need("password_current").equals(user.get("password"))) {
                throw new ApiError("WRONG-PASSWORD", "原密码错误");
            }
            user.put("password", call.need("password_new"));
            call.state.logoutAll((String) user.get("mobile"));
            return Responses.OK;
        });
        // 2003: set a new password for a registered number with the SMS code sent to it.
        server.register(2003, call -> {
            String mobile = mobile(call);
            Map<String, Object> user = call.state.userByMobile(mobile);
            if (user == null) {
                throw new ApiError("INEXISTENCE-USERNAME", "该手机号尚未注册");
            }
            checkCode(call, mobile);
            user.put("password", call.need("password_new"));
            call.state.logoutAll(mobile);
            return Responses.OK;
        });
        // 2048: check the SMS code; a WeChat log-in without a mobile gets this number bound.
        server.register(2048, call -> {
            String mobile = mobile(call);
            checkCode(call, mobile);
            Map<String, Object> user = call.userOrNull();
            if (user != null && isWeChatOnly(user)) {
                Map<String, Object> owner = call.state.userByMobile(mobile);
                if (owner != null) {
                    if (owner.get("wechat") != null) {
                        throw new ApiError("MOBILE-BOUND", "该手机号已绑定其他微信");
                    }
                    owner.put("wechat", user.get("wechat"));
                    call.state.table("users").remove(user);
                }
                call.state.changeMobile((String) user.get("mobile"), mobile);
            }
            return Responses.OK;
        });
        // 2049: bind a WeChat account to the user.
        server.register(2049, call -> {
            Map<String, Object> user = call.user();
            String weChat = call.need("code");
            Map<String, Object> owner = call.state.find("users", "wechat", weChat);
            if (owner != null && owner != user) {
                throw new ApiError("WECHAT-BOUND", "该微信已绑定其他账号");
            }
            user.put("wechat", weChat);
            return Responses.OK;
        });
        // 2052: the user's associated accounts (WeChat, type 1).
        server.register(2052, call -> {
            Object weChat = call.user().get("wechat");
            return Responses.page(Collections.singletonList(Responses.map("type", 1, "is_bind", weChat != null,
                    "nickname", weChat == null ? "" : "微信用户" + weChat)), "associated");
        });
        // 2065: move the user to a new, unregistered number with the SMS code sent to it.
        server.register(2065, call -> {
            Map<String, Object> user = call.user();
            if (!call.need("old_mobile").equals(user.get("mobile"))) {
                throw new ApiError("WRONG-MOBILE", "原手机号不正确");
            }
            String mobile = mobile(call.need("new_mobile"));
            if (call.state.userByMobile(mobile) != null) {
                throw new ApiError("MOBILE-EXISTS", "该手机号已注册");
            }
            checkCode(call, mobile);
            call.state.changeMobile((String) user.get("mobile"), mobile);
            return Responses.OK;
        });
    }

    private static final String WECHAT_ONLY = "wx:";

    static boolean isWeChatOnly(Map<String, Object> user) {
        return ((String) user.get("mobile")).startsWith(WECHAT_ONLY);
    }

    /** Adds a user at level 1 with nothing in the account. */
    private static Map<String, Object> newUser(Call call, String mobile) {
        Map<String, Object> user = Responses.map("mobile", mobile, "nickname", "用户" + mobile.substring(mobile.length() - 4),
                "balance", 0, "avatar", "", "level", 1, "exp", 0, "ibean", 0);
        call.state.table("users").add(user);
        return user;
    }

    static String mobile(Call call) {
        return mobile(call.need("mobile"));
    }

    static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("INVALID-MOBILE", "手机号格式不正确");
        }
        return mobile;
    }

    static void checkCode(Call call, String mobile) {
        if (!call.state.checkSmsCode(mobile, call.str("sms_code"))) {
            throw new ApiError("WRONG-SMS-CODE", "验证码错误");
        }
    }

    private static Object session(Call call, Map<String, Object> user) {
        return Responses.map("session", call.state.login(user));
    }
}
