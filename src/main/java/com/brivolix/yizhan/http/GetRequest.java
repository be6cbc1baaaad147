package com.brivolix.yizhan.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequest {

	/**
	 * Blocking GET on the calling thread, with a new OkHttpClient per call. Returns the body, or
	 * "" on IOException; the full body is logged.
	 */
	public static String GET(String url){
		OkHttpClient client = new OkHttpClient();
//invoke a HttpClient object from okhttp 
		Request request = new Request.Builder()
				.url(url)
				.get()
				//build a get method request
				.build();
//create a request 
		try {
			String str = client.newCall(request).execute().body().string();
//implement the call and accept values
			Log.d("sulk", "string:"+str);
			return str;
//load string into acceptance and return it
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

}
