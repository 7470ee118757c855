/*
 * Sends one HTTP request to a URL with the given method and parses the whole response body as a
 * JSON object.
 */
package com.easy.photo.b.g.changer.util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class JSONParser {

	// A POST sends params form-encoded. Any failure gives an empty JSONObject, never null.
	public JSONObject makeHttpRequest(String url, String method,
			List<NameValuePair> params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			// For any other method, params are not sent at all.
			if (method.equals("POST")) {
				String body = "";
				// Pairs are joined as name=value with & between them, each part URL-encoded; for
				// a=1 and b="x y" the body is a=1&b=x+y.
				for (NameValuePair pair : params)
					body += (body.isEmpty() ? "" : "&") + URLEncoder.encode(pair.getName(), "UTF-8")
							+ "=" + URLEncoder.encode(pair.getValue(), "UTF-8");
				conn.setDoOutput(true);
				OutputStream os = conn.getOutputStream();
				os.write(body.getBytes("UTF-8"));
				os.close();
			}
			// The \A delimiter makes Scanner return the whole stream as one token; an empty body
			// makes next throw, which ends in the empty object.
			return new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
		} catch (Exception e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}
}
