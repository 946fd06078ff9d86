/*
 * Exercises the gesture and fingerprint locks. draw() turns dot numbers into touch events on the
 * lock view. The tests move the saved background time back three days, so opening MainActivity
 * brings up PatternLockActivity. For the fingerprint tests, Robolectric's shadows fake an enrolled
 * finger. To unlock, PhoneKeyStore and KeyMaker are installed as an "AndroidKeyStore" provider
 * sharing one static key map, and the provider is removed after each test. Lock state is read
 * through AppPrefs under each test's own phone number.
 */
package com.pa.health.patternlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.cylevo.bean.PatternLockBean;
import com.health.sp.AppPrefs;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.tabmine.setting.account.AccountAndSecurityActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PatternLockTest {
    /** Draws a pattern on the lock view that the lock screen shows, as a finger joins the dots. */
    static void draw(Phone phone, int... dots) {
        // Takes the lock view from the last shown fragment that has a view. If none matches, lock
        // stays null and the touches below throw, so the top must be a PatternLockActivity showing
        // a lock.
        View lock = null;
        for (Fragment f : ((PatternLockActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) lock = f.getView().findViewById(R.id.patter_lock_view);
        }
        // One down time covers the whole gesture. Event i is stamped t + i and the lift t + n, so
        // the times rise by a millisecond per event.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dots are numbered 0 to 8 row by row, and each is touched at the centre of its third
            // of the padded area. For example, dot 5 is column 2, row 1, so on an unpadded 300x300
            // view it is touched at (250, 150).
            float x = lock.getPaddingLeft() + (dots[i] % 3 + 0.5f) * (lock.getWidth() - lock.getPaddingLeft() - lock.getPaddingRight()) / 3f;
            float y = lock.getPaddingTop() + (dots[i] / 3 + 0.5f) * (lock.getHeight() - lock.getPaddingTop() - lock.getPaddingBottom()) / 3f;
            // The first dot is a finger-down and every later one a move, so the view sees one
            // continuous stroke.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // The lift is sent at the last dot; a single-dot pattern gets just a down and an up.
            if (i == dots.length - 1) lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
        }
        // One settle lets the lock view's result reach the activity before the caller checks it.
        phone.settle();
    }

    @Test
    public void theLockSwitchSetsConfirmsAndClosesTheGestureLock() {
        Phone phone = new Phone().logIn("13800000021");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), AccountAndSecurityActivity.class));
        phone.tap(phone.top().findViewById(R.id.rl_lock));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PatternLockToggleActivity);
        PatternLockToggleActivity toggle = (PatternLockToggleActivity) phone.top();
        phone.tap(toggle.findViewById(R.id.lock_toggle));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PatternLockActivity);
        // The first drawing sets the pattern and the second confirms it; after the match the lock
        // page closes back to the switch.
        draw(phone, 0, 1, 2, 5, 8, 7);
        draw(phone, 0, 1, 2, 5, 8, 7);
        assertTrue(String.valueOf(phone.top()), phone.top() == toggle);
        PatternLockBean lock = AppPrefs.getPatternLock("13800000021");
        assertTrue(lock.isEnable());
        // The saved path is the dot numbers joined with commas, in drawing order.
        assertEquals("0,1,2,5,8,7", lock.getPath());
        assertTrue(toggle.toggleSwitch.isChecked());

        // off: the pattern is asked for once more
        phone.tap(toggle.findViewById(R.id.lock_toggle));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PatternLockActivity);
        // Turning the lock off takes one drawing of the saved pattern.
        draw(phone, 0, 1, 2, 5, 8, 7);
        assertTrue(String.valueOf(phone.top()), phone.top() == toggle);
        assertFalse(AppPrefs.getPatternLock("13800000021").isEnable());
        assertFalse(toggle.toggleSwitch.isChecked());
    }

    @Test
    public void aGestureUnlocksTheAppAfterABackgroundTimeout() {
        Phone phone = new Phone().logIn("13800000022");
        // Saves an enabled lock for this account directly, without the setting screens.
        PatternLockBean lock = new PatternLockBean();
        lock.setAccount("13800000022");
        lock.setEnable(true);
        lock.setPath("0,1,2,5,4,3");
        AppPrefs.savePatternLock(lock);
        // the app went to the background three days ago
        AppPrefs.setPatternLockTime(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Opening the app after that gap shows the lock before the tabs.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PatternLockActivity);
        draw(phone, 0, 1, 2);
        // A wrong pattern is counted in the saved lock: one failure so far.
        assertEquals(1, AppPrefs.getPatternLock("13800000022").getErrCount());
        draw(phone, 0, 1, 2, 5, 4, 3);
        // The right pattern lets the lock page finish, and a second of looper time passes before
        // the tabs are checked.
        phone.waitMillis(1000);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MainActivity);
    }

    @Test
    public void theFingerprintSwitchNeedsAnEnrolledFingerAndThenLocksTheApp() {
        Phone phone = new Phone().logIn("13800000023");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), AccountAndSecurityActivity.class));
        phone.tap(phone.top().findViewById(R.id.rl_fingerprint));
        FingerprintActivity settings = (FingerprintActivity) phone.top();
        // no finger enrolled on the phone: the switch says so and stays off
        phone.tap(settings.findViewById(R.id.iv_switch_btn));
        assertEquals(settings.getString(R.string.fingerprint_setting_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.isFingerPrintOpen("13800000023"));
        phone.back();
        // The finger is enrolled while the page is closed, so the page opened again runs its check
        // on the new state.
        enrollAFinger(RuntimeEnvironment.getApplication());
        phone.tap(phone.top().findViewById(R.id.rl_fingerprint));
        phone.tap(phone.top().findViewById(R.id.iv_switch_btn));
        assertTrue(AppPrefs.isFingerPrintOpen("13800000023"));

        // back after three days: no pattern is set, the fingerprint page locks the app; "log in another way"
        // opens the log-in page
        AppPrefs.setPatternLockTime(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // With only the fingerprint on, the lock page still opens, showing its fingerprint panel.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PatternLockActivity);
        View other = phone.top().findViewById(R.id.tv_other_login);
        assertTrue(phone.top().findViewById(R.id.ll_show_fingerprint).isShown());
        phone.tap(other);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof com.pa.health.login.LoginActivity);
    }

    @Test
    public void aFingerprintUnlocksTheAppAfterABackgroundTimeout() {
        Phone phone = new Phone().logIn("13800000024");
        enrollAFinger(RuntimeEnvironment.getApplication());
        // Installed before MainActivity opens, so the key store exists when the lock page starts
        // the scan.
        PhoneKeyStore.install();
        AppPrefs.setFingerPrintOpen("13800000024", true);
        AppPrefs.setPatternLockTime(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PatternLockActivity);
        // a finger that doesn't match leaves the lock on; the enrolled one opens the app
        ShadowBiometricPrompt.failCurrentSessionOnce();
        phone.waitMillis(1000);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PatternLockActivity);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        phone.waitMillis(1000);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MainActivity);
    }

    @After
    public void removeTheKeyStore() {
        // Drops the provider so that a later test sees no key store unless it installs one again.
        Security.removeProvider("AndroidKeyStore");
    }

    /** The phone's key store (Robolectric's phone has none), where FingerprintCipher keeps the key of the scan. */
    public static final class PhoneKeyStore extends KeyStoreSpi {
        /**
         * Keys by alias. The map is static so KeyMaker can put each generated key where
         * engineGetKey finds it; install() clears it.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        static void install() {
            KEYS.clear();
            // Removing any earlier provider first matters, because Security.addProvider does
            // nothing and returns -1 when a provider of that name is already installed.
            Security.removeProvider("AndroidKeyStore");
            // An anonymous subclass, because Provider's constructors are protected. The two
            // entries name these classes for the KeyStore type and the AES key generator, and the
            // JCA creates them by reflection.
            Provider provider = new Provider("AndroidKeyStore", "1", "the phone's key store") {};
            provider.put("KeyStore.AndroidKeyStore", PhoneKeyStore.class.getName());
            provider.put("KeyGenerator.AES", KeyMaker.class.getName());
            Security.addProvider(provider);
        }

        /**
         * Passwords are ignored, and a missing alias gives null.
         */
        public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        public Certificate[] engineGetCertificateChain(String alias) { return null; }
        public Certificate engineGetCertificate(String alias) { return null; }
        public Date engineGetCreationDate(String alias) { return null; }
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        /**
         * Only Key objects are kept: raw key bytes and certificates are dropped, and the
         * certificate queries answer null or false.
         */
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
        public void engineSetCertificateEntry(String alias, Certificate cert) { }
        public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        public int engineSize() { return KEYS.size(); }
        public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Storing and loading do nothing, so the keys live only in KEYS for the life of the
         * process.
         */
        public void engineStore(OutputStream stream, char[] password) { }
        public void engineLoad(InputStream stream, char[] password) { }
    }

    /**
     * Generates AES keys for KeyGenerator.getInstance("AES", "AndroidKeyStore") and files each one
     * under the alias of the spec it was initialised with.
     */
    public static final class KeyMaker extends KeyGeneratorSpi {
        private String alias;

        protected void engineInit(SecureRandom random) { }
        /**
         * Only this form records an alias. The spec must be a KeyGenParameterSpec, or the cast
         * throws.
         */
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) { alias = ((KeyGenParameterSpec) spec).getKeystoreAlias(); }
        protected void engineInit(int keySize, SecureRandom random) { }
        protected SecretKey engineGenerateKey() {
            // 16 random bytes give a 128-bit key; a requested key size is not read.
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Filed under the alias so that the store returns the same key later. Without a spec
            // init the alias is null, and the HashMap keeps the key under null.
            PhoneKeyStore.KEYS.put(alias, key);
            return key;
        }
    }

    /**
     * Makes the phone report fingerprint hardware with one enrolled finger, which the fingerprint
     * switch needs before it turns on.
     */
    private static void enrollAFinger(android.content.Context context) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // The FingerprintManager service is reached through its Robolectric shadow to set the
        // hardware flag and the finger count.
        ShadowFingerprintManager fingers = org.robolectric.shadow.api.Shadow.extract(context.getSystemService(FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
    }
}
