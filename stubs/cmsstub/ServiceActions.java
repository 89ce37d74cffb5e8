package cmsstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.IOException;


/**
 * Stand-in for the CMS server's service hub (part of the CMS stand-in): "service" answers the
 * service groups of service-data.json with their addresses on this server, and "service_page"
 * is the web page of a service that is not local.
 */
public class ServiceActions {

    public static void register(CmsServer cms) throws IOException {
        JSONArray groups = JSON.parseArray(cms.text("service-data.json"));
        cms.register("service", params -> groups);
        cms.register("service_page", params -> "<html><head><title>" + params.get("name") + "</title></head><body><h1>"
                + params.get("name") + "</h1></body></html>");
    }
}
