package ke.http;

import ke.http.model.HttpParams;

/**
 * 自定义HttpParams，作为通信参数
 */
public class MyHttpParams extends HttpParams {

}
