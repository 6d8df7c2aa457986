/*
 * Holds one ad's creative, extending AdInfo so tracking links, win price and the impression flag
 * come with it. It has getters only. Two pairs of getters read the same field: getImgList and
 * getImageUrls both return imgList, and getBrand and getAdName both return brand.
 */
package unnamed;

import java.util.List;

/**
 * One ad as the ad server sends it, with its creative: texts, pictures, video, the landing page
 * and its bid price; the tracking part is that of AdInfo.
 */
public class AdvertData extends AdInfo {

    private String adId;
    private String templateId;
    private String logoName;
    private String logoUrl;
    /**
     * The bid price, kept apart from the inherited winPrice, which alone has a setter.
     */
    private int price;
    private String title;
    private String description;
    private String videoUrl;
    private String videoBackgroundUrl;
    private String iconUrl;
    private List<String> imgList;
    private String button;
    private String brand;
    private String landingUrl;

    public String getAdId() {
        return adId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getLogoName() {
        return logoName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoBackgroundUrl() {
        return videoBackgroundUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's change shows through here.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public List<String> getImageUrls() {
        return imgList;
    }

    public String getButton() {
        return button;
    }

    public String getBrand() {
        return brand;
    }

    public String getAdName() {
        return brand;
    }

    public String getLandingUrl() {
        return landingUrl;
    }
}
