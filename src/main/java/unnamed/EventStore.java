package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracking events not yet confirmed by the server, kept in memory by id. create() loads the events
 * written by the last flush(); adds and removes since then are written by the next flush().
 */
public class EventStore {

    private static final String PREFS_NAME = "report_events";
    private static final String KEY_EVENTS = "pending_events";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private final Map<String, ReportEvent> events = new LinkedHashMap<>();

    private EventStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static EventStore create(Context context) {
        EventStore store = new EventStore(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
        List<ReportEvent> saved = store.gson.fromJson(store.preferences.getString(KEY_EVENTS, "[]"),
                new TypeToken<List<ReportEvent>>() {}.getType());
        for (ReportEvent event : saved) {
            store.events.put(event.getId(), event);
        }
        return store;
    }

    public synchronized void add(ReportEvent event) {
        events.put(event.getId(), event);
    }

    public synchronized void remove(String id) {
        events.remove(id);
    }

    /**
     * A copy, so events can be removed while the caller goes through it.
     */
    public synchronized List<ReportEvent> getPendingEvents() {
        return new ArrayList<>(events.values());
    }

    public synchronized void flush() {
        preferences.edit().putString(KEY_EVENTS, gson.toJson(new ArrayList<>(events.values()))).apply();
    }
}
