/*
 * Tests that AdConfig falls back to built-in ad ids chosen by a saved old-user flag, takes each id
 * from a saved AdIdConfigBean only when that id is non-empty, and restores a saved config when the
 * class is initialized. setUp clears any saved config with saveConfig(null) before each test. The
 * restore tests load a second copy of AdConfig through a child class loader, so its static
 * initializer runs against whatever is saved at that moment.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.AdIdConfigBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Before
    public void setUp() {
        AppContext.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Clears a config left by an earlier test, so the getters start from their fallback ids.
        AdConfig.saveConfig(null);
    }

    /**
     * An empty string leaves that id unset, so its getter keeps the fallback, as
     * eachSavedIdIsUsedOnlyWhereItIsSet shows.
     */
    private static AdIdConfigBean config(String rewardId, String fullScreenId, String cqpId) {
        AdIdConfigBean.AidListBean ids = new AdIdConfigBean.AidListBean();
        ids.setReward_id(rewardId);
        ids.setFull_screen_id(fullScreenId);
        ids.setCqp_id(cqpId);
        AdIdConfigBean bean = new AdIdConfigBean();
        bean.setAid_list(ids);
        return bean;
    }

    /**
     * The class's own static initializer has already run in this loader (Robolectric shares it
     * between test classes), so the restore is seen through a fresh copy of the class.
     */
    private static Class<?> freshAdConfig() throws Exception {
        ClassLoader parent = AdConfig.class.getClassLoader();
        final byte[] bytes;
        // Reads AdConfig's compiled bytes through the same loader that loaded it.
        try (InputStream in = parent.getResourceAsStream("unnamed/AdConfig.class")) {
            bytes = in.readAllBytes();
        }
        // Defines only AdConfig itself from those bytes and passes every other name to the parent,
        // so the copy shares SpUtils and the bean classes with this test.
        ClassLoader loader = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals("unnamed.AdConfig")) {
                    return super.loadClass(name, resolve);
                }
                // Reuses the copy once defined, since defining the same name twice in one loader
                // throws LinkageError.
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : defineClass(name, bytes, 0, bytes.length);
            }
        };
        // Passing true initializes the copy now, running its static initializer.
        return Class.forName("unnamed.AdConfig", true, loader);
    }

    @Test
    public void fallbackIdsFollowTheOldUserFlag() {
        // With no saved config and no old-user flag, the first set of fallback ids is used.
        assertEquals("102185609", AdConfig.getRewardId());
        assertEquals("102185506", AdConfig.getFullScreenId());
        assertEquals("102185214", AdConfig.getSplashFallbackId());
        // Saving KEY_IS_OLD_USER switches each fallback below to a second set.
        SpUtils.putBoolean("KEY_IS_OLD_USER", true);
        assertEquals("102185021", AdConfig.getRewardId());
        assertEquals("102185608", AdConfig.getFullScreenId());
        assertEquals("102185022", AdConfig.getSplashFallbackId());
        // getSplashId still gives the first set's splash id with the flag saved.
        assertEquals("102185214", AdConfig.getSplashId());
    }

    @Test
    public void eachSavedIdIsUsedOnlyWhereItIsSet() {
        AdConfig.saveConfig(config("r1", "f1", ""));
        assertEquals("r1", AdConfig.getRewardId());
        assertEquals("f1", AdConfig.getFullScreenId());
        assertEquals("102185315", AdConfig.getCqpId());
        AdConfig.saveConfig(config("r1", "", "c1"));
        // The second save replaces the first: its empty full-screen id falls back even though f1
        // was saved earlier.
        assertEquals("102185506", AdConfig.getFullScreenId());
        assertEquals("c1", AdConfig.getCqpId());
    }

    @Test
    public void savedConfigIsRestoredWhenTheClassLoads() throws Exception {
        AdConfig.saveConfig(config("r1", "f1", "c1"));
        // Saving writes a non-empty string under AD_CACHE_CONFIG.
        assertFalse(SpUtils.getString("AD_CACHE_CONFIG", "").isEmpty());
        // Called by reflection, because the copy is a different Class from the AdConfig this test
        // compiles against.
        assertEquals("r1", freshAdConfig().getMethod("getRewardId").invoke(null));
    }

    @Test
    public void unreadableCacheLeavesTheFallbackIds() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject("not a config");
        // A serialized String, Base64-encoded, is stored where a config is expected, and the
        // copy's restore must leave the fallback id in place.
        SpUtils.putString("AD_CACHE_CONFIG", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        assertEquals("102185609", freshAdConfig().getMethod("getRewardId").invoke(null));
    }
}
