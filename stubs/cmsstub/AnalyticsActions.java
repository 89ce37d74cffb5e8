package cmsstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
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

    public static void register(CmsServer cms) {
        JSONObject tokens = JSON.parseObject(new String(read("analytics-data.json"), StandardCharsets.UTF_8)).getJSONObject("tokens");
        cms.register("launch", params -> JSON.parseObject(cms.data.getJSONObject("launch").toJSONString()
                .replace("https://api.newsportal.example", cms.getUrl())));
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
            byte[] file = read(params.get("name"));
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

    private static byte[] read(String name) {
        try (InputStream in = AnalyticsActions.class.getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
