// Stand-in for the API server's start and sign-in endpoints (zms/sys/config, zms/version, zms/authCode/*, auth/oauth/token, ums/user*).
package standin.server;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Passwords: the app RSA-encrypts a new password with a public key only (the private key is not in
 * the tree), so ums/user/updatePwd stores the value as sent and a "pwd" sign-in compares the password
 * field with that stored value.
 */
class AccountRoutes {

    static void install(ApiServer s) {
        s.route("zms/sys/config", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isMaintenance", req.state.maintenance ? "1" : "0");
            data.put("maintenanceMsg", req.state.maintenanceMsg);
            return req.ok(data);
        });

        s.route("zms/version", req -> {
            String asked = req.param("v");
            String latest = req.state.latestVersion == null ? asked : req.state.latestVersion;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("latest", latest.equals(asked));
            data.put("version", latest);
            data.put("downloadUrl", req.state.downloadUrl.isEmpty() ? req.server.url() + "zms/version/download" : req.state.downloadUrl);
            data.put("context", req.state.releaseNotes);
            return req.ok(data);
        });

        // The release file (its bytes are this reply: no package is built here) that SgNewVersionActivity downloads.
        s.route("zms/version/download", req -> req.ok(req.state.latestVersion));

        s.route("zms/authCode/send", req -> {
            String mobile = req.param("mobile");
            if (!mobile.matches("1\\d{10}")) return req.fail("A0151", "手机号格式错误");
            req.state.newCode(mobile);
            return req.ok(null);
        });

        s.route("zms/authCode/check", req -> {
            String code = req.state.lastCode(req.param("mobile"));
            if (code == null || !code.equals(req.param("code"))) return req.fail("A0130", "验证码错误");
            return req.ok(null);
        });

        s.route("auth/oauth/token", req -> {
            String grant = req.param("grant_type");
            String mobile = req.param("mobile");
            State.User user;
            if ("sms".equals(grant)) {
                String code = req.state.lastCode(mobile);
                if (mobile.isEmpty() || code == null || !code.equals(req.param("smscode"))) {
                    return req.fail("A0130", "验证码错误");
                }
                req.state.codes.remove(mobile);
                user = req.state.userFor(mobile);
            } else if ("pwd".equals(grant)) {
                user = req.state.users.get(mobile);
                if (user == null || user.password.isEmpty() || !user.password.equals(req.param("password"))) {
                    return req.fail("A0210", "账号或密码错误");
                }
            } else if ("way".equals(grant)) {
                String vouched = req.state.carrierTokens.remove(req.param("umengkey"));
                if (vouched == null) return req.fail("A0220", "一键登录失败，请使用验证码登录");
                user = req.state.userFor(vouched);
            } else {
                return req.fail("A0400", "不支持的登录方式");
            }
            if (req.state.banned.contains(user.username)) return req.fail("A0203", "用户账户已冻结");
            return req.ok(req.state.issueToken(user));
        });

        s.route("ums/user", req -> {
            String name = req.user();
            if (name == null) return req.signOut();
            if (req.state.banned.contains(name)) return req.fail("A0203", "用户账户已冻结");
            return req.ok(req.state.users.get(name).info);
        });

        s.route("ums/user/active", req -> {
            String name = req.user();
            if (name == null) return req.signOut();
            req.state.newDay(req.state.users.get(name));
            return req.ok(req.state.users.get(name).active);
        });

        s.route("ums/user/updatePwd", req -> {
            State.User user = req.state.users.get(req.param("username"));
            if (user == null) return req.fail("A0201", "用户不存在");
            String sent = req.param("newPwd");
            if (sent.isEmpty()) return req.fail("A0400", "密码不能为空");
            user.password = URLDecoder.decode(sent, "UTF-8");
            user.info.put("isPwdExist", "1");
            return req.ok(null);
        });
    }
}
