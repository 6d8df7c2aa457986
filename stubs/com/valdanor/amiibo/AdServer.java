// Stand-in for the ad server of the ad SDK (com.valdanor.amiibo), which can't be had.
// A request is answered with ads built from it: one per asked-for ad, a plain picture of the asked-for
// size in a colour taken from the slot id, texts naming the slot, no bid price, a landing page
// naming the slot, and tracking links to the tracking URL this machine is set to (app.trackUrl).
// It refuses a request with no slot id or with no network, as the server can't be reached then.
package com.valdanor.amiibo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdvertData;

public final class AdServer {
    private AdServer() {
    }

    public static List<AdvertData> request(Context context, AdConfig config) throws IOException {
        if (TextUtils.isEmpty(config.getSlotId())) throw new IOException("slot id is empty");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) throw new IOException("network unavailable");

        String slot = config.getSlotId();
        String track = System.getProperty("app.trackUrl", "http://127.0.0.1:8080/s.gif");
        String image = picture(slot, config.getImageWidth(), config.getImageHeight());
        Gson gson = new Gson();
        List<AdvertData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, config.getAdCount()); i++) {
            String impId = slot + "-" + System.currentTimeMillis() + "-" + i;
            JsonObject ad = new JsonObject();
            ad.addProperty("adId", impId);
            ad.addProperty("templateId", "2.9.1");
            ad.addProperty("title", "广告 " + slot);
            ad.addProperty("description", config.getImageWidth() + "×" + config.getImageHeight());
            ad.addProperty("button", "查看详情");
            ad.addProperty("brand", "广告");
            JsonArray images = new JsonArray();
            images.add(image);
            ad.add("imgList", images);
            ad.addProperty("landingUrl", "data:text/html;charset=utf-8,"
                    + Uri.encode("<html><body><h2>广告 " + slot + "</h2></body></html>"));
            JsonObject imp = new JsonObject();
            imp.addProperty("impId", impId);
            ad.add("impInfo", imp);
            JsonObject links = new JsonObject();
            links.add("loadLinks", link(track + "?ev=load&imp=" + impId + "&price=__WIN_PRICE__"));
            links.add("impressionLinks", link(track + "?ev=imp&imp=" + impId + "&price=__WIN_PRICE__"));
            links.add("clickLinks", link(track + "?ev=click&imp=" + impId
                    + "&w=__WIDTH__&h=__HEIGHT__&dx=__DOWN_X__&dy=__DOWN_Y__&ux=__UP_X__&uy=__UP_Y__"));
            ad.add("trackingLinks", links);
            ads.add(gson.fromJson(ad, AdvertData.class));
        }
        return ads;
    }

    private static JsonArray link(String url) {
        JsonArray array = new JsonArray();
        array.add(url);
        return array;
    }

    // A PNG data URL of a quarter of the size, in one colour.
    private static String picture(String slot, int width, int height) {
        // A height far above the width asks for no particular height: the picture is then 16:9.
        if (height > width * 4) height = width * 9 / 16;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width / 4), Math.max(1, height / 4), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | (slot.hashCode() & 0x7F7F7F) | 0x404040);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
