/*
 * Converts JSON text into an object of the given reflective type using Gson, returning null on
 * malformed syntax.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtil {
	
	public static <T> T fromJson(String json, Type type){
		T bean = null;
		Gson gson = new Gson();
		try {
			bean = gson.fromJson(json, type);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
