/*
 * Tests that AdRandomSelector reads xxlWrongClickRatio from the app config as a percentage:
 * rollAdChoice keeps it as a fraction in wrongClickRate, returns 111 on each of 50 rolls at 100,
 * and returns 112 on each of 50 rolls at 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.garrilix.common.bean.AppConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRandomSelectorTest {

    private static void setRatio(int percent) {
        AppConfigBean bean = new AppConfigBean();
        bean.setXxlWrongClickRatio(percent);
        AppConfig.setConfig(bean);
    }

    @Test
    public void ratioIsAPercentageKeptInWrongClickRate() {
        setRatio(25);
        AdRandomSelector.rollAdChoice();
        // 25 percent is kept as 0.25, compared with no tolerance.
        assertEquals(0.25, AdRandomSelector.wrongClickRate, 0.0);
    }

    @Test
    public void fullRatioAlwaysPicksTheMisclickAdAndZeroNever() {
        setRatio(100);
        for (int i = 0; i < 50; i++) {
            assertEquals(111, AdRandomSelector.rollAdChoice());
        }
        setRatio(0);
        for (int i = 0; i < 50; i++) {
            assertEquals(112, AdRandomSelector.rollAdChoice());
        }
    }
}
