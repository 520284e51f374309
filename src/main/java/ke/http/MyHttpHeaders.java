package ke.http;

import ke.http.model.HttpHeaders;

/**
 * 自定义HttpHeaders，作为通信参数
 */
public class MyHttpHeaders extends HttpHeaders {

}
