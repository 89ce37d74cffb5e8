package cmsstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the CMS server's analytics side (part of the CMS stand-in): the launch config with
 * its urls on this server, the "collect" upload (checks sign = md5(key + "_" + the site's token)
 * and keeps each accepted batch), and "file", which serves the images that sit beside this file.
 */
public class AnalyticsActions {

    /** Every accepted upload batch, oldest first, for a run to read back. */
    public static final List<JSONArray> BATCHES = Collections.synchronizedList(new ArrayList<JSONArray>());

    public static void register(CmsServer cms) throws IOException {
        JSONObject tokens = JSON.parseObject(cms.text("analytics-data.json")).getJSONObject("tokens");
        cms.register("launch", params -> cms.data.getJSONObject("launch"));
        cms.register("collect", params -> {
            String key = String.valueOf(params.get("key"));
            String token = tokens.getString(key.split("_")[0]);
            JSONObject answer = new JSONObject();
            if (token == null || !md5(key + "_" + token).equals(params.get("sign"))) {
                answer.put("code", 1);
                answer.put("msg", "sign does not match");
                return answer;
            }
            JSONArray batch = JSON.parseArray(params.get("data"));
            BATCHES.add(batch);
            System.out.println("CMS stand-in: collect received " + batch.size() + " events, sign ok");
            answer.put("code", 0);
            return answer;
        });
        cms.register("file", params -> {
            byte[] file = CmsServer.file(params.get("name"));
            if (file == null) {
                throw new CmsServer.Failure(404, "no file " + params.get("name"));
            }
            return file;
        });
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
