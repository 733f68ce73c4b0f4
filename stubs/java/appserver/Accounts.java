// Stands in for the app's server (accounts, users and the home lists): the services the sign-in, "Me" and home screens call.
package appserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appserver.AppServer.Fail;
import appserver.AppServer.Reply;
import appserver.AppServer.Req;
import appserver.AppServer.Service;
import appserver.Store.Room;
import appserver.Store.User;

import static appserver.AppServer.add;
import static appserver.Store.list;
import static appserver.Store.map;

/**
 * Puts the account, profile and home-list handlers into the service table under lower-cased names,
 * and Live.getHomeFollow reuses the handler already stored as "home.getfollow", so that
 * registration has to stay after Home.getFollow. Handlers read request parameters through Req,
 * read and change the shared Store collections, and report a refusal by throwing Fail with a code
 * and message. r.me() throws the login-expired Fail when no signed-in user came with the call.
 */
final class Accounts {

    /** The remarks each instructor gave users: instructor uid to (user uid to remark). */
    static final Map<String, Map<String, String>> remarks = new HashMap<>();

    static void register(Map<String, Service> m) {
        add(m, "Login.getCode", Accounts::getCode);
        add(m, "Login.userLogin", Accounts::login);
        add(m, "Login.userLoginByThird", Accounts::loginByThird);
        add(m, "Login.userFindPass", Accounts::findPass);
        add(m, "Login.bindPhone", Accounts::bindPhone);
        add(m, "Login.updateBindMobile", Accounts::updateBindMobile);
        add(m, "Login.getFaceBookUpType", r -> map("type", "0", "link", ""));
        add(m, "User.updatePass", Accounts::updatePass);
        add(m, "User.setLogOff", r -> {
            User u = r.me();
            Store.users.remove(u.id);
            Store.rooms.remove(u.id);
            for (User other : Store.users.values()) {
                other.follows.remove(u.id);
                other.blacklist.remove(u.id);
            }
            for (Room room : Store.rooms.values()) {
                room.viewers.remove(u.id);
                room.admins.remove(u.id);
                room.micUsers.remove(u.id);
            }
            return list();
        });
        add(m, "User.getBaseInfo", r -> {
            Map<String, Object> info = r.me().own();
            info.put("list", meItems());
            return list(info);
        });
        add(m, "User.getBaseInfos", r -> list(r.me().own()));
        add(m, "User.getUserBaseinfo", r -> {
            User u = user(r.p("touid"));
            Map<String, Object> info = u.json();
            info.put("isattention", r.user != null && r.user.follows.contains(u.id) ? "1" : "0");
            info.put("isblack", r.user != null && r.user.blacklist.contains(u.id) ? "1" : "0");
            info.put("is_admin", Misc.instructors.contains(u.id) ? "1" : "0");
            return list(info);
        });
        add(m, "User.getUserBalance", r -> list(balance(r.me())));
        add(m, "User.isInstructor", r -> list(Misc.instructors.contains(r.me().id) ? "1" : "0"));
        add(m, "User.getInstructorRemark", r -> list(remarks.getOrDefault(r.me().id, Collections.emptyMap())));
        add(m, "User.getUserInstructor", r -> list());
        add(m, "User.userBindAgentAdmin", r -> {
            throw new Fail(1, "No agent has the invitation code " + r.p("invitation_code"));
        });
        add(m, "User.updateFields", Accounts::updateFields);
        add(m, "User.updateAvatar", r -> avatar(r, r.p("file")));
        add(m, "Pdlinfos.updateAvatar", r -> {
            Map<String, Object> info = avatar(r, r.params.values().stream().flatMap(List::stream)
                    .filter(v -> v.contains("/upload/")).findFirst().orElse(""));
            return map("avatar", info.get("avatar"), "avatarThumb", info.get("avatar"));
        });
        add(m, "User.setAttents", r -> {
            boolean on = follow(r.me(), r.p("touid"));
            return list(map("isattent", on ? "1" : "0"));
        });
        add(m, "User.setBlack", r -> {
            User me = r.me();
            String touid = user(r.p("touid")).id;
            boolean on = me.blacklist.add(touid);
            if (!on) {
                me.blacklist.remove(touid);
            }
            return list(map("isblack", on ? "1" : "0"));
        });
        add(m, "User.getMyImpress", r -> {
            List<Object> list = new ArrayList<>();
            for (String s : r.me().impressions) {
                list.add(map("name", s, "nums", 1));
            }
            return list;
        });
        add(m, "User.userFeedbackRestrict", r -> {
            User u = r.me();
            long today = 0;
            for (Map<String, Object> f : Store.feedback) {
                if (u.id.equals(f.get("uid")) && Store.now() - (long) f.get("time") < 86400) {
                    today++;
                }
            }
            if (today >= 3) {
                throw new Fail(1, "You can send three pieces of feedback a day");
            }
            return list();
        });
        add(m, "User.userFeedback", r -> {
            User u = r.me();
            if (r.p("problem_description").trim().isEmpty()) {
                throw new Fail(1, "Please describe the problem");
            }
            Store.feedback.add(map("uid", u.id, "content", r.p("problem_description"), "image", r.p("problem_image"),
                    "contact", r.p("contact_information"), "time", Store.now()));
            return list();
        });
        add(m, "User.getUserArea", r -> map("area", r.me().area));

        add(m, "Home.getConfig", r -> list(config()));
        // ends in "?": the customer-service screen appends "&isZh=..." to it
        add(m, "Home.getCustomerService", r -> list(AppServer.base() + "/h5/customerService/index.html?"));
        add(m, "Home.getHot", r -> {
            List<Object> list = rooms(Store.page(Store.liveRooms(), r.page()), r.user);
            List<Object> week = Homes.lastWeek(r.user);
            if (r.page() == 1 && !week.isEmpty()) {
                // the week card (not a live room): last week's top anchors, in the second row
                Map<?, ?> top = (Map<?, ?>) week.get(0);
                list.add(Math.min(2, list.size()), map("uid", top.get("anchor_id"), "user_nicename", top.get("anchor_name"),
                        "avatar", top.get("anchor_avatar"), "title", "Last week's stars", "islive", "0", "is_week", "1"));
            }
            return list(map("slide", Homes.slides(), "list", list));
        });
        add(m, "Home.getClassLive", r -> {
            List<Room> all = new ArrayList<>();
            for (Room room : Store.liveRooms()) {
                if (room.classId == r.i("liveclassid")) {
                    all.add(room);
                }
            }
            return list(map("slide", Homes.slides(), "list", rooms(Store.page(all, r.page()), r.user)));
        });
        add(m, "Home.getFollow", r -> {
            User me = r.me();
            List<Room> all = new ArrayList<>();
            for (Room room : Store.liveRooms()) {
                if (me.follows.contains(room.uid)) {
                    all.add(room);
                }
            }
            return rooms(Store.page(all, r.page()), me);
        });
        add(m, "Live.getHomeFollow", m.get("home.getfollow"));
        add(m, "Home.getRandom", r -> {
            List<Room> all = Store.liveRooms();
            Collections.shuffle(all, Store.RANDOM);
            return rooms(Store.page(all, r.page()), r.user);
        });
        add(m, "Home.getNearby", r -> {
            List<Room> all = new ArrayList<>();
            for (Room room : Store.liveRooms()) {
                if (r.p("city").isEmpty() || r.p("city").equals(room.city)) {
                    all.add(room);
                }
            }
            return rooms(Store.page(all, r.page()), r.user);
        });
        add(m, "Home.getRedPacket", r -> {
            List<Room> all = new ArrayList<>();
            for (Room room : Store.liveRooms()) {
                if (!room.redPackets.isEmpty()) {
                    all.add(room);
                }
            }
            return rooms(Store.page(all, r.page()), r.user);
        });
        add(m, "Home.getRandJoinAnchor", r -> {
            List<Room> all = Store.liveRooms();
            if (all.isEmpty()) {
                return Collections.singletonList(null);
            }
            Room room = all.get(Store.RANDOM.nextInt(all.size()));
            return list(map("anchor_id", room.uid));
        });
        add(m, "Home.anchorRecommend", r -> {
            int num = r.i("num") > 0 ? r.i("num") : 6;
            List<Room> all = Store.liveRooms();
            List<Object> items = new ArrayList<>();
            for (Room room : all.subList(0, Math.min(num, all.size()))) {
                Map<String, Object> item = room.json(r.user);
                item.put("level", String.valueOf(room.anchor().level()));
                items.add(item);
            }
            return map("list", items, "slide", list(), "list_show", items.isEmpty() ? 0 : 1, "up_show", 0,
                    "live_battle_pass_show_status", 0);
        });
        add(m, "Home.newSearch", Accounts::search);
        add(m, "Charge.getGoogle", r -> list(map("is_hide", "0")));
    }

    static User user(String id) {
        User u = Store.users.get(id);
        if (u == null) {
            throw new Fail(1, "No such user");
        }
        return u;
    }

    static Map<String, Object> balance(User u) {
        return map("coin", String.valueOf(u.coin), "gold", String.valueOf(u.gold), "yuanbao", "0",
                "votes", String.valueOf(u.votes), "votestotal", String.valueOf(u.votestotal));
    }

    private static Object getCode(Req r) {
        String phone = r.p("mobile").trim();
        if (!phone.matches("[0-9]{5,15}")) {
            throw new Fail(1, "Please enter a valid phone number");
        }
        if (!Store.tickets.remove(r.p("ticket") + "/" + r.p("randstr"))) {
            throw new Fail(1, "Please pass the captcha first");
        }
        String code = String.valueOf(100000 + Store.RANDOM.nextInt(900000));
        Store.codes.put(phone, code);
        return new Reply("Verification code: " + code, list(map("code", code)));
    }

    private static void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(Store.codes.get(phone))) {
            throw new Fail(1, "Wrong verification code");
        }
        Store.codes.remove(phone);
    }

    private static void checkPass(String pass, String pass2) {
        if (pass.length() < 6 || pass.length() > 20) {
            throw new Fail(1, "The password needs 6 to 20 characters");
        }
        if (!pass.equals(pass2)) {
            throw new Fail(1, "The two passwords differ");
        }
    }

    /** The login answer: the user with a new token. */
    private static List<Object> signIn(User u) {
        u.token = Store.token();
        Map<String, Object> info = u.own();
        info.put("first_login", u.firstLogin ? 1 : 0);
        boolean bind = Account.phoneRequired && u.phone.isEmpty();
        info.put("need_bind", bind ? "1" : "0");
        info.put("isagent", 0);
        info.put("isreg", u.firstLogin ? 1 : 0);
        u.firstLogin = bind && u.firstLogin;
        return list(info);
    }

    private static Object login(Req r) {
        User u = Store.byPhone(r.p("user_login").trim());
        if (u == null || u.pass.isEmpty() || !u.pass.equals(r.p("user_pass"))) {
            throw new Fail(1001, "Wrong phone number or password");
        }
        return signIn(u);
    }

    private static Object loginByThird(Req r) {
        String openid = r.p("openid");
        String type = r.p("type");
        if (openid.isEmpty() || type.isEmpty()) {
            throw new Fail(1, "Sign-in failed, please try again");
        }
        User found = null;
        for (User u : Store.users.values()) {
            if (openid.equals(u.openid) && type.equals(u.thirdType)) {
                found = u;
            }
        }
        if (found == null) {
            found = Store.newUser(r.p("nicename"));
            found.openid = openid;
            found.thirdType = type;
            found.avatar = r.p("avatar").isEmpty() ? found.avatar : r.p("avatar");
        }
        return signIn(found);
    }

    private static Object findPass(Req r) {
        String phone = r.p("user_login").trim();
        checkPass(r.p("user_pass"), r.p("user_pass2"));
        checkCode(phone, r.p("code"));
        User u = Store.byPhone(phone);
        if (u == null) {
            u = Store.newUser("");
            u.phone = phone;
        }
        u.pass = r.p("user_pass");
        return new Reply("The password is set", list());
    }

    private static Object bindPhone(Req r) {
        User u = r.me();
        String phone = r.p("mobile").trim();
        checkPass(r.p("user_pass"), r.p("user_pass2"));
        checkCode(phone, r.p("code"));
        User other = Store.byPhone(phone);
        if (other != null && other != u) {
            throw new Fail(1, "This phone number is already bound to another account");
        }
        u.phone = phone;
        u.area = r.p("area_code");
        u.pass = r.p("user_pass");
        return new Reply("Phone number bound", list());
    }

    private static Object updateBindMobile(Req r) {
        User u = r.me();
        String phone = r.p("mobile").trim();
        checkCode(phone, r.p("code"));
        User other = Store.byPhone(phone);
        if (other != null && other != u) {
            throw new Fail(1, "This phone number is already bound to another account");
        }
        u.phone = phone;
        u.area = r.p("area_code");
        return new Reply("Phone number changed", list());
    }

    private static Object updatePass(Req r) {
        User u = r.me();
        if (!u.pass.equals(r.p("oldpass"))) {
            throw new Fail(1, "The old password is wrong");
        }
        checkPass(r.p("pass"), r.p("pass2"));
        u.pass = r.p("pass");
        return list(map("msg", "Password changed"));
    }

    private static Object updateFields(Req r) {
        User u = r.me();
        JsonObject fields;
        try {
            fields = JsonParser.parseString(r.p("fields")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(1, "Nothing to change");
        }
        for (String key : fields.keySet()) {
            String value = fields.get(key).isJsonNull() ? "" : fields.get(key).getAsString();
            switch (key) {
                case "user_nicename":
                    if (value.trim().isEmpty()) {
                        throw new Fail(1, "The nickname can't be empty");
                    }
                    u.nick = value.trim();
                    break;
                case "signature":
                    u.signature = value;
                    break;
                case "sex":
                    u.sex = "1".equals(value) ? 1 : "2".equals(value) ? 2 : 0;
                    break;
                case "birthday":
                    u.birthday = value;
                    break;
                case "city":
                    u.city = value;
                    break;
                case "province":
                    u.province = value;
                    break;
                default:
                    throw new Fail(1, "Unknown field " + key);
            }
        }
        return list(map("msg", "Saved"));
    }

    private static Map<String, Object> avatar(Req r, String url) {
        User u = r.me();
        if (url.isEmpty()) {
            throw new Fail(1, "Please choose a picture");
        }
        u.avatar = url;
        return map("avatar", url, "avatarThumb", url, "avatar_thumb", url);
    }

    /** Follows touid, or unfollows when already following; true when now following. */
    static boolean follow(User me, String touid) {
        User to = user(touid);
        if (to == me) {
            throw new Fail(1, "You can't follow yourself");
        }
        if (me.follows.remove(to.id)) {
            return false;
        }
        me.follows.add(to.id);
        Extras.notice(to, "New fan", me.nick + " followed you");
        return true;
    }

    private static Object search(Req r) {
        String key = r.p("jian_key").trim().toLowerCase();
        String key2 = r.p("fan_key").trim().toLowerCase();
        List<Object> anchors = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        for (User u : Store.users.values()) {
            boolean hit = !key.isEmpty() && (u.id.equals(key) || u.nick.toLowerCase().contains(key))
                    || !key2.isEmpty() && u.nick.toLowerCase().contains(key2);
            if (!hit || u == r.user) {
                continue;
            }
            Map<String, Object> row = u.brief();
            row.put("consumption", u.consumption);
            row.put("votestotal", u.votestotal);
            row.put("islive", u.room() != null ? 1 : 0);
            row.put("isattention", r.user != null && r.user.follows.contains(u.id) ? "1" : "0");
            (u.room() != null ? anchors : others).add(row);
        }
        if (r.i("type") == 1) {
            return list(anchors, others);
        }
        // the Anchor tab (type 2) and the Users tab (type 3) page through their own rows
        if (r.i("type") == 2) {
            return Store.page(anchors, Math.max(r.i("p"), 1));
        }
        if (r.i("type") == 3) {
            return Store.page(others, Math.max(r.i("p"), 1));
        }
        anchors.addAll(others);
        return Store.page(anchors, Math.max(r.i("p"), 1));
    }

    static List<Object> rooms(List<Room> rooms, User viewer) {
        List<Object> list = new ArrayList<>();
        for (Room room : rooms) {
            list.add(room.json(viewer));
        }
        return list;
    }

    static Map<String, Object> config() {
        List<Object> classes = new ArrayList<>();
        for (Object[] c : Store.CLASSES) {
            classes.add(map("id", c[0], "name", c[1], "english", c[2], "thumb", "", "des", c[2], "channel_show", 1));
        }
        String base = AppServer.base();
        return map("liveclass", classes, "live_type", Store.LIVE_TYPES, "isSw", 1,
                "customerServerUrl", base + "/h5/customerService/index.html",
                "liveWxShareUrl", base + "/index.php?g=Appapi&m=home&a=share",
                "coinName", "Diamonds", "goldCoinName", "Gold beans", "votesName", "Votes", "anchorPkTime", "5",
                "beautySdkType", "0", "beauty360TieZhiUrl", "", "sign_up_coins", Store.SIGN_UP_COINS,
                "apk_ver", Misc.apkVer, "apk_url", Misc.apkUrl, "apk_des", Misc.apkDes, "isup", Misc.apkForced ? 1 : 0,
                "google_isup", Misc.apkForced ? 1 : 0);
    }

    /** The items of the "Me" page, in groups. */
    private static List<Object> meItems() {
        String base = AppServer.base();
        // one placeholder icon for every item (the server ships it under /static)
        String thumb = base + "/static/me/item.png";
        return list(
                list(map("id", 2, "name", "Wallet", "thumb", thumb, "href", ""),
                        map("id", 1, "name", "Income", "thumb", thumb, "href", "")),
                list(map("id", 3, "name", "Level", "thumb", thumb, "href", base + "/index.php?g=Appapi&m=Level&a=index"),
                        map("id", 23, "name", "Rewards", "thumb", thumb, "href", base + "/index.php?g=Appapi&m=task&a=index"),
                        map("id", 5, "name", "Dress up", "thumb", thumb, "href", base + "/h5/Personality.html")),
                list(map("id", 31, "name", "Medals", "thumb", thumb, "href", base + "/h5/medal/index.html?from=me"),
                        map("id", 20, "name", "Room management", "thumb", thumb, "href", ""),
                        map("id", 17, "name", "Feedback", "thumb", thumb, "href", ""),
                        map("id", 21, "name", "Customer service", "thumb", thumb, "href", base + "/h5/customerService/index.html")));
    }
}
