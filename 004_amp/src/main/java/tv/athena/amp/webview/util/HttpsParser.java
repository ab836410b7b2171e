package tv.athena.amp.webview.util;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Rewrites the http or https scheme of a url for each host, based on the shared map from
 * getHostMap.
 */
public class HttpsParser {
  private static final String HTTPS = "https:";
  private static final String HTTP = "http:";
  private static final String FORCE = "force";

  private static ConcurrentMap<String, Integer> hostMap;

  /**
   * 获取uri的host地址
   *
   * @param url http://www.host.example/user/profile?vm=video
   * @return www.host.example
   */
  public static String getHost(String url) {
    String ret = null;
    // Only urls starting with http get a host, and anything else yields null. If parsing fails or
    // no host is found, the whole url is returned.
    if (url != null && url.startsWith("http")) {
      try {
        URI uri = new URI(url);
        ret = uri.getHost() == null ? url : uri.getHost();
      } catch (Throwable e) {
        ret = url;
      }
    }
    return ret;
  }

  /**
   * 是否需要转换https
   *
   * @param host uri的host url无入参,请自行截取host
   * @return true 需要转成https, false 需要转成http
   */
  public static boolean needsConvert(String host) {
    // An empty or never-created map converts nothing. A non-empty map cannot take a null host,
    // because ConcurrentHashMap throws on null keys.
    if (hostMap != null && hostMap.size() > 0) {
      // A listed host wins over the force entry. Any value other than 1 means no conversion, e.g.
      // {a.example=0, force=1} gives false for a.example and true for b.example.
      if (hostMap.containsKey(host)) {
        //特定字段强制转换
        return hostMap.get(host) == 1;
      } else if (hostMap.containsKey(FORCE)) {
        //非特定字段一律转换https
        return hostMap.get(FORCE) == 1;
      } else {
        //非特定字段一律不转换https
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Convert uri to https
   *
   * @param url
   * @return if need to convert return a https url, otherwise return origin url.
   */
  public static String convertToHttps(String url) {
    if (url == null || url.isEmpty() || !url.startsWith(HTTP)) {
      return url;
    }
    String host = getHost(url);
    if (host == null || host.isEmpty() || host.startsWith(HTTPS)) {
      return url;
    }
    boolean needsConvert = needsConvert(host);
    if (needsConvert) {
      url = url.replaceFirst(HTTP, HTTPS);
    }
    return url;
  }


  /**
   * Convert uri to http
   *
   * @param url
   * @return if need to convert return a http url, otherwise return origin url.
   */
  public static String convertToHttp(String url) {
    if (url == null || url.isEmpty() || !url.startsWith(HTTPS)) {
      return url;
    }
    String host = getHost(url);
    if (host == null || host.isEmpty() || host.startsWith(HTTP)) {
      return url;
    }
    boolean needsConvert = needsConvert(host);
    if (!needsConvert) {
      url = url.replaceFirst(HTTPS, HTTP);
    }
    return url;
  }

  /**
   * Map<host, 是否转换>  1-转换
   */
  public static Map<String, Integer> getHostMap() {
    // The map is created on the first call. needsConvert stays false for every host until entries
    // are put into the returned map.
    if (hostMap == null) {
      /** 使用ConcurrentHashMap只是无锁而已**/
      hostMap = new ConcurrentHashMap<>();
    }
    return hostMap;
  }
}
