/*
 * Checks the routing table under Robolectric. One test reads every @Route path from the compiled
 * classes, resolves each through ARouter's LogisticsCenter and checks that it leads to the
 * declaring class. It then opens each one by its type: an activity must start and resolve in the
 * manifest, and a fragment or provider must come back from navigation. The other tests drive Phone
 * through guarded links (log-in first, then a bound identity) and through Navigator links whose
 * last path segment picks the screen. Faults are collected rather than thrown, so one run lists
 * every broken route.
 */
package com.pa.health.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.widget.Navigator;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.host.Phone;
import com.pa.health.insurance.myorders.MyOrdersActivity;
import com.pa.health.insurance.myorders.orderdetail.OrderDetailActivity;
import com.pa.health.insurance.perinfo.userinfo.EditPerInforActivity;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.login.LoginActivity;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Routing: every @Route class opens by its path, the interceptors guard their links, links map to routes. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    @Test
    public void everyRouteClassOpensByItsPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A TreeMap, so paths are checked in sorted order; a path declared by two classes keeps
        // whichever class was read last.
        Map<String, String> routes = routeClasses();
        List<String> faults = new ArrayList<>();
        for (Map.Entry<String, String> route : routes.entrySet()) {
            String path = route.getKey();
            // Outside the try, so a class that cannot be loaded fails the whole test instead of
            // adding one fault.
            Class<?> cls = Class.forName(route.getValue());
            try {
                Postcard card = ARouter.getInstance().build(path);
                // completion fills in the destination and type from the route table; a path
                // missing from the table throws here and is recorded by the catch below.
                LogisticsCenter.completion(card);
                // Compared by identity: a path that resolves to another class is a fault, and its
                // type checks are skipped.
                if (card.getDestination() != cls) {
                    faults.add(path + ": " + card.getDestination() + " instead of " + cls.getName());
                    continue;
                }
                switch (card.getType()) {
                    case ACTIVITY:
                        // greenChannel bypasses the interceptors, so a log-in or identity guard
                        // cannot stop the start being checked.
                        ARouter.getInstance().build(path).greenChannel().navigation(app);
                        // getNextStartedActivity takes the start off the shadow's queue, so each
                        // route sees only its own start.
                        Intent started = shadowOf(app).getNextStartedActivity();
                        // started is null when nothing was started, and the fault then prints
                        // null; resolveActivity returns null for an activity the manifest does not
                        // declare.
                        if (started == null || !cls.getName().equals(started.getComponent().getClassName())
                                || started.resolveActivity(app.getPackageManager()) == null) {
                            faults.add(path + ": activity not started or not in the manifest: " + started);
                        }
                        break;
                    case FRAGMENT:
                        if (!cls.isInstance(ARouter.getInstance().build(path).navigation())) faults.add(path + ": no fragment");
                        break;
                    case PROVIDER:
                        if (!cls.isInstance(ARouter.getInstance().build(path).navigation())) faults.add(path + ": no provider");
                        // Only the class's direct interfaces are checked. Each one that extends
                        // IProvider, but not IProvider itself, must find this class by type; for
                        // example, a class implementing AppProvider must be what
                        // navigation(AppProvider.class) returns.
                        for (Class<?> itf : cls.getInterfaces()) {
                            if (itf != IProvider.class && IProvider.class.isAssignableFrom(itf)
                                    && !cls.isInstance(ARouter.getInstance().navigation(itf))) {
                                faults.add(path + ": not found by " + itf.getName() + " (" + ARouter.getInstance().navigation(itf) + ")");
                            }
                        }
                        break;
                    // Any route type other than an activity, fragment or provider counts as a
                    // fault.
                    default:
                        faults.add(path + ": " + card.getType());
                }
            } catch (Throwable t) {
                // Throwable, so errors from loading or building a page, as well as exceptions,
                // become one fault for that path.
                faults.add(path + ": " + t);
            }
        }
        // The message lists every fault, one per line.
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    @Test
    public void guardedLinksWaitForTheLogInAndTheBoundIdentity() {
        Phone phone = new Phone();
        Application app = RuntimeEnvironment.getApplication();
        // a service page hands the session state in the link: the log-in interceptor stops it
        ServiceNavigator.openUri(app, "pajkb://native/myPolicy", 1, 1);
        assertTrue(String.valueOf(phone.settle().top()), phone.top() instanceof LoginActivity);
        // Leaves the log-in page so the next link starts from the same state.
        phone.back();
        // a floor's link asks for a log-in and a bound identity: the check interceptor reads the session
        String policies = "pajkb://native/myPolicy?mustLogin=1&mustIdentity=1";
        // Opened through AppProvider.openUri, the path that reads the mustLogin and mustIdentity
        // parameters.
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(policies));
        assertTrue(String.valueOf(phone.settle().top()), phone.top() instanceof LoginActivity);
        // after the log-in the link goes on, to the identity page that it asks for next
        phone.logIn("13800000049");
        Activity identity = phone.top();
        assertTrue(String.valueOf(identity), identity instanceof EditPerInforActivity);
        // logged in, no identity: the identity interceptor stops the service page's link
        ServiceNavigator.openUri(identity, "pajkb://native/myPolicy", 1, 1);
        // The inequality shows that a new identity page opened on top of the earlier one.
        assertTrue(String.valueOf(phone.settle().top()), phone.top() != identity && phone.top() instanceof EditPerInforActivity);
        // with the identity bound the link reaches its page
        User user = PAHApplication.getInstance().getCurrentUser();
        user.setHasBound(1);
        // The changed user is stored again through setUser, so the session that the interceptors
        // read sees the bound flag.
        PAHApplication.getInstance().setUser(user);
        ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(policies));
        assertTrue(String.valueOf(phone.settle().top()), phone.top() instanceof MyOrdersActivity);
    }

    @Test
    public void aLinkOpensTheScreenOfItsLastPathSegment() {
        Phone phone = new Phone();
        // a floor's link names its screen by the last path segment; the query becomes the screen's extras
        Navigator.navigate("pajkb://native/orderdetail?policyId=P100");
        Activity detail = phone.settle().top();
        assertTrue(String.valueOf(detail), detail instanceof OrderDetailActivity);
        assertEquals("P100", ((OrderDetailActivity) detail).policyId);
        // Waits up to 50 settles, stopping as soon as the detail page's policyDetail request
        // appears.
        for (int i = 0; i < 50 && !Phone.backend().requests().contains("policyDetail"); i++) phone.settle();
        assertTrue(Phone.backend().requests().contains("policyDetail"));
        // a link that names no screen opens nothing, and says so
        Navigator.navigate("pajkb://native/noSuchPage?x=1");
        // assertSame: the top is still the very same detail instance, so the link opened no
        // screen.
        assertSame(detail, phone.settle().top());
        // The toast text must equal the err_path_empty string resource.
        assertEquals(detail.getString(R.string.err_path_empty), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    /** Every class of the app's class folder that carries @Route (a CLASS-retained annotation, so read from the class files), by its path. */
    private static Map<String, String> routeClasses() throws Exception {
        // The URL of this class file points into the folder of the app's compiled classes. Cutting
        // the probe's relative path off its end gives that folder's root; for example
        // "file:/x/classes/com/pa/health/PAHApplication.class" gives "file:/x/classes/".
        String probe = "com/pa/health/PAHApplication.class";
        String url = RoutesTest.class.getClassLoader().getResource(probe).toString();
        Path root = Paths.get(java.net.URI.create(url.substring(0, url.length() - probe.length())));
        Map<String, String> routes = new TreeMap<>();
        try (Stream<Path> files = Files.walk(root)) {
            // A stream's iterator, cast to Iterable so that for-each can use it and the checked
            // exceptions of the stream's lambdas are avoided.
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                try (InputStream in = Files.newInputStream(f)) {
                    // The skip flags leave out method bodies, debug data and frames; only the
                    // class header and its annotations are read.
                    new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                        String name;

                        @Override
                        public void visit(int v, int access, String name, String sig, String sup, String[] itfs) {
                            // Turns the internal name "a/b/C" into "a.b.C" for Class.forName; a
                            // nested class keeps its $, which forName accepts.
                            this.name = name.replace('/', '.');
                        }

                        @Override
                        public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                            // Returning null tells ASM to skip any other annotation; invisible
                            // ones, such as the CLASS-retained @Route, also arrive here.
                            if (!desc.equals("Lcom/alibaba/android/arouter/facade/annotation/Route;")) return null;
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String key, Object value) {
                                    // Only the path member is recorded; other members of the
                                    // annotation are ignored.
                                    if (key.equals("path")) routes.put((String) value, name);
                                }
                            };
                        }
                    }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                }
            }
        }
        // A lower bound, so a scan of the wrong folder that finds few or no routes fails here
        // instead of passing with no faults.
        assertTrue(routes.toString(), routes.size() > 150);
        return routes;
    }
}
