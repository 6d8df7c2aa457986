/*
 * Randomly picks one of two ad choice codes, weighted by a ratio read from the app config on every
 * call.
 */
package unnamed;

public  class AdRandomSelector {

    public static double wrongClickRate = 0;

    /**
     * 按误触率随机选择广告类型
     */
    public static int rollAdChoice() {
        wrongClickRate = AppConfig.config.getXxlWrongClickRatio() / 100.0;
        double randomNumber = Math.random();
        LogUtils2.d("FeedAdSinglePresenter", "AdRandom randomNumber = " + randomNumber + " rate = " + wrongClickRate );
        // The ratio is a percentage: 30 becomes 0.3, and since Math.random() lies in [0, 1), about
        // 30% of calls return 111.
        if (randomNumber >= 0 && randomNumber <= wrongClickRate) {
            return 111; // 误触率
        } else {
            return 112;
        }
    }

}
