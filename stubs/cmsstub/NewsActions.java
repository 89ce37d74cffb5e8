package cmsstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;


/**
 * Stand-in for the CMS server's news side (part of the CMS stand-in): "newslist" answers a page
 * (param page, from 1) of the headline list in news-data.json, with its addresses on this server.
 */
public class NewsActions {

    private static final int PAGE_SIZE = 10;

    public static void register(CmsServer cms) throws IOException {
        JSONArray headlines = JSON.parseObject(cms.text("news-data.json")).getJSONArray("headlines");
        cms.register("newslist", params -> {
            int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
            int from = Math.min((page - 1) * PAGE_SIZE, headlines.size());
            int to = Math.min(from + PAGE_SIZE, headlines.size());
            JSONObject answer = new JSONObject();
            answer.put("lists", headlines.subList(from, to));
            answer.put("nextpage", to < headlines.size());
            return answer;
        });
    }
}
