package cmsstub;

import com.alibaba.fastjson.JSON;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Stand-in for the CMS server's service hub (part of the CMS stand-in): "service" answers the
 * service groups of service-data.json with their addresses on this server, and "service_page"
 * is the web page of a service that is not local.
 */
public class ServiceActions {

    public static void register(CmsServer cms) {
        String groups;
        try (InputStream in = CmsServer.class.getResourceAsStream("service-data.json")) {
            groups = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        cms.register("service", params -> JSON.parseArray(groups.replace("https://api.newsportal.example", cms.getUrl())));
        cms.register("service_page", params -> "<html><head><title>" + params.get("name") + "</title></head><body><h1>"
                + params.get("name") + "</h1></body></html>");
    }
}
