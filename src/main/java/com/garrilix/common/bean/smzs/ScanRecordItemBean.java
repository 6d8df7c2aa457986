/*
 * Mutable record of one scan entry: ids, text results, image addresses, type, status, time and
 * name, plus two selection flags. Every field is set and read only through plain accessors with no
 * checks.
 */
package com.garrilix.common.bean.smzs;

import com.garrilix.common.model.scan.ToolScanResultModel;

import java.util.List;

public class ScanRecordItemBean {
    private String date;
    private int id;
    /**
     * Unset flags are false, unset ints 0 and unset strings null. setChecked and setEdit drop the
     * "is" prefix, so property-based tools see these fields as checked and edit.
     */
    private boolean isChecked;
    private boolean isEdit;
    private int app_id;
    private int uid;
    private String title_res;
    /**
     * ai_res is kept as a raw String; this class never converts it to AIResBean or any other type,
     * so any parsing happens in callers.
     */
    private String ai_res;
    private String img_url;
    private String thum_imgurl;
    private int ai_type;
    private String status;
    private String create_time;
    private String name;

    public String getAi_res() {
        return ai_res;
    }

    public int getAi_type() {
        return ai_type;
    }

    public int getApp_id() {
        return app_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * This date is separate from DateBean's date; setting one does not update the other.
     */
    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getThum_imgurl() {
        return thum_imgurl;
    }

    public String getTitle_res() {
        return title_res;
    }

    public int getUid() {
        return uid;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setAi_res(String ai_res) {
        this.ai_res = ai_res;
    }

    public void setAi_type(int ai_type) {
        this.ai_type = ai_type;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThum_imgurl(String thum_imgurl) {
        this.thum_imgurl = thum_imgurl;
    }

    public void setTitle_res(String title_res) {
        this.title_res = title_res;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Static nested holder for a list of ToolScanResultModel.Item. It is independent of the outer
     * fields, and its list is stored and returned as the same reference.
     */
    public static class AIResBean {
        private List<ToolScanResultModel.Item> list;

        public List<ToolScanResultModel.Item> getList() {
            return list;
        }

        public void setList(List<ToolScanResultModel.Item> list) {
            this.list = list;
        }
    }
}
