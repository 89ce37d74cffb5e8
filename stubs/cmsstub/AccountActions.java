package cmsstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * The CMS stand-in's member, official-account and comment actions: members and sign-in (an
 * empty name is refused), follow and unfollow per member (data 1 when something changed, 0 when
 * not), the account pages and lists, praise and digg counts, comment submit (a missing member is
 * refused as not signed in, a sensitive word is accepted with error_code -1), points and
 * statistics. Its state starts from account-data.json (addresses on this server, pictures
 * served by "file") and is kept in the server's data under "account".
 */
public class AccountActions {

    static final int NOT_LOGIN = 10001;

    public static void register(CmsServer cms) throws IOException {
        JSONObject state = JSON.parseObject(cms.text("account-data.json"));
        cms.data.put("account", state);
        cms.register("member", p -> info(member(state, p.get("memberid"))));
        cms.register("login", p -> {
            if (p.get("nickname").trim().isEmpty()) {
                throw new CmsServer.Failure(400, "a name is needed to sign in");
            }
            JSONObject found = null;
            for (JSONObject m : state.getJSONArray("members").toJavaList(JSONObject.class)) {
                found = p.get("nickname").equals(m.getString("nickname")) ? m : found;
            }
            if (found == null) {
                found = new JSONObject();
                found.put("memberid", String.valueOf(1001 + state.getJSONArray("members").size()));
                found.put("nickname", p.get("nickname"));
                found.put("mobile", "");
                found.put("cert_state", 0);
                state.getJSONArray("members").add(found);
            }
            return info(found);
        });
        cms.register("subscribe", p -> follow(state, p, true));
        cms.register("unsubscribe", p -> follow(state, p, false));
        cms.register("account", p -> account(state, account(state, p.get("accountid")), p.get("memberid")));
        cms.register("account_news", p -> {
            JSONArray items = state.getJSONObject("articles").getJSONArray(p.get("accountid"));
            JSONArray answer = new JSONArray();
            JSONObject owner = account(state, account(state, p.get("accountid")), p.get("memberid"));
            for (int i = 0; items != null && i < items.size(); i++) {
                JSONObject item = (JSONObject) items.getJSONObject(i).clone();
                item.put("accountId", owner.get("accountId"));
                item.put("account_name", owner.get("accountName"));
                item.put("account_description", owner.get("desc"));
                item.put("avatar", owner.get("avatar"));
                item.put("is_attention", owner.get("is_attention"));
                item.put("praise", item.getIntValue("praise") + state.getJSONObject("praise").getIntValue(item.getString("contentid")));
                answer.add(item);
            }
            return answer;
        });
        cms.register("account_recommend", p -> accounts(state, p.get("memberid"), 0));
        cms.register("account_mine", p -> accounts(state, p.get("memberid"), 1));
        cms.register("praise", p -> {
            JSONObject counts = state.getJSONObject("praise");
            counts.put(p.get("contentid"), counts.getIntValue(p.get("contentid")) + 1);
            return data(1);
        });
        cms.register("digg", p -> {
            JSONObject counts = state.getJSONObject("digg");
            String key = p.get("siteid") + "/" + p.get("contentid");
            counts.put(key, counts.getIntValue(key) + 1);
            return data(counts.getIntValue(key));
        });
        cms.register("comment_submit", p -> {
            JSONObject answer = new JSONObject();
            if (member(state, p.get("memberid")) == null) {
                answer.put("error_code", NOT_LOGIN);
                answer.put("error_msg", "请先登录");
                return answer;
            }
            JSONObject comment = new JSONObject();
            comment.putAll(p);
            for (Object word : state.getJSONArray("sensitive")) {
                if (p.get("content").contains(word.toString())) {
                    comment.put("pending", true);
                    answer.put("error_code", -1);
                    answer.put("error_msg", "含敏感词，审核后显示");
                }
            }
            state.getJSONArray("comments").add(comment);
            return answer.isEmpty() ? data(0) : answer;
        });
        cms.register("points", p -> {
            JSONObject points = state.getJSONObject("points");
            points.put(p.get("memberid"), points.getIntValue(p.get("memberid")) + 1);
            return data(points.getIntValue(p.get("memberid")));
        });
        cms.register("statistics", p -> {
            state.getJSONArray("statistics").add(new JSONObject((Map) p));
            return data(1);
        });
    }

    private static JSONObject data(int value) {
        JSONObject answer = new JSONObject();
        answer.put("data", value);
        return answer;
    }

    private static JSONObject info(JSONObject member) {
        JSONObject answer = new JSONObject();
        answer.put("info", member);
        return answer;
    }

    private static JSONObject member(JSONObject state, String memberId) {
        for (JSONObject m : state.getJSONArray("members").toJavaList(JSONObject.class)) {
            if (m.getString("memberid").equals(memberId)) {
                return m;
            }
        }
        return null;
    }

    private static JSONObject account(JSONObject state, String accountId) {
        for (JSONObject a : state.getJSONArray("accounts").toJavaList(JSONObject.class)) {
            if (a.getString("accountId").equals(accountId)) {
                return a;
            }
        }
        throw new CmsServer.Failure(404, "no account " + accountId);
    }

    /** The account as the member sees it: with is_attention and the follower count. */
    private static JSONObject account(JSONObject state, JSONObject account, String memberId) {
        JSONObject answer = (JSONObject) account.clone();
        int followers = 0;
        for (Object followed : state.getJSONObject("follows").values()) {
            followers += ((JSONArray) followed).contains(account.getString("accountId")) ? 1 : 0;
        }
        JSONArray mine = state.getJSONObject("follows").getJSONArray(memberId);
        answer.put("is_attention", mine != null && mine.contains(account.getString("accountId")) ? 1 : 0);
        answer.put("subscribeNum", account.getIntValue("subscribeNum") + followers);
        return answer;
    }

    private static JSONArray accounts(JSONObject state, String memberId, int followed) {
        JSONArray answer = new JSONArray();
        for (JSONObject a : state.getJSONArray("accounts").toJavaList(JSONObject.class)) {
            JSONObject seen = account(state, a, memberId);
            if (seen.getIntValue("is_attention") == followed) {
                answer.add(seen);
            }
        }
        return answer;
    }

    private static JSONObject follow(JSONObject state, Map<String, String> p, boolean on) {
        if (member(state, p.get("memberid")) == null) {
            throw new CmsServer.Failure(401, "not signed in");
        }
        account(state, p.get("accountid"));
        JSONArray mine = state.getJSONObject("follows").getJSONArray(p.get("memberid"));
        if (mine == null) {
            mine = new JSONArray();
            state.getJSONObject("follows").put(p.get("memberid"), mine);
        }
        boolean changed = on ? !mine.contains(p.get("accountid")) && mine.add(p.get("accountid")) : mine.remove(p.get("accountid"));
        return data(changed ? 1 : 0);
    }
}
