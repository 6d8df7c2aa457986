package unnamed;

import java.util.UUID;

/**
 * One tracking event waiting for confirmation: the impression it belongs to, its content (a
 * tracking URL, or the POST body for type 3) and its type (0 load, 1 click, 2 impression,
 * 3 render report, 4 shake).
 */
public class ReportEvent {

    private String id;
    private String impId;
    private String content;
    private int type;

    public static ReportEvent create(String impId, String content, int type) {
        ReportEvent event = new ReportEvent();
        event.id = UUID.randomUUID().toString();
        event.impId = impId;
        event.content = content;
        event.type = type;
        return event;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
