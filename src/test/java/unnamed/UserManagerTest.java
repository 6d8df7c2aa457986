/*
 * Robolectric tests of UserManager's uid handling. Saving an id keeps it and builds a display id
 * of five letters or digits, then "k", then the id. A display id, once built, outlives later ids
 * until clearUid runs. An empty id leaves the stored one in place, and getUid reads KEY_UID from
 * the preferences when none is held in memory.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.garrilix.common.app.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private final UserManager manager = UserManager.getInstance();

    @Before
    public void setUp() {
        // The application context is set first, then clearUid runs, so each test starts with no
        // uid and no display id; the clear test shows both then read as empty strings.
        AppContext.INSTANCE.init(RuntimeEnvironment.getApplication());
        manager.clearUid();
    }

    @Test
    public void saveUidBuildsDisplayIdFromFiveCharactersAndK() {
        manager.saveUid("123");
        assertEquals("123", manager.getUid());
        assertTrue(manager.getShowUid().matches("[A-Za-z0-9]{5}k123"));
    }

    @Test
    public void storedDisplayIdWinsOverLaterIds() {
        manager.saveUid("123");
        String showUid = manager.getShowUid();
        manager.saveUid("456");
        assertEquals("456", manager.getUid());
        assertEquals(showUid, manager.getShowUid());
    }

    @Test
    public void emptyIdIsIgnored() {
        manager.saveUid("123");
        manager.saveUid("");
        assertEquals("123", manager.getUid());
    }

    @Test
    public void clearUidLetsTheNextIdBuildANewDisplayId() {
        manager.saveUid("123");
        String showUid = manager.getShowUid();
        manager.clearUid();
        assertEquals("", manager.getUid());
        assertEquals("", manager.getShowUid());
        manager.saveUid("456");
        assertNotEquals(showUid, manager.getShowUid());
        assertTrue(manager.getShowUid().endsWith("k456"));
    }

    @Test
    public void uidFallsBackToPreferencesWhenMemoryIsEmpty() {
        SpUtils.putString("KEY_UID", "789");
        assertEquals("789", manager.getUid());
    }
}
