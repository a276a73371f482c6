package stubserver;

import java.util.Map;

/**
 * Stub server: UserApi's sign-up and log-in, 1005-1009 and 1012, on the users table.
 */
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
            call.state.table("users").add(Responses.map(
                    "mobile", mobile,
                    "password", call.need("password"),
                    "nickname", "用户" + mobile.substring(mobile.length() - 4),
                    "balance", 0.0));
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
                user = Responses.map("mobile", mobile, "nickname", "用户" + mobile.substring(mobile.length() - 4), "balance", 0.0);
                call.state.table("users").add(user);
            }
            return session(call, user);
        });
    }

    static String mobile(Call call) {
        String mobile = call.need("mobile");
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
