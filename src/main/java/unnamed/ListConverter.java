/*
 * Room converters that store a List<Object> column as Gson JSON text.
 */
package unnamed;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 列表与JSON字符串互转，供Room存储
 */
public class ListConverter {
  private static final Gson GSON = new Gson();

  @TypeConverter
  public String fromList(List<Object> list) {
    return GSON.toJson(list);
  }

  @TypeConverter
  public List<Object> toList(String json) {
    // Items come back as Gson's generic types: numbers as Double, objects as maps.
    return GSON.fromJson(json, new TypeToken<List<Object>>() {}.getType());
  }
}
