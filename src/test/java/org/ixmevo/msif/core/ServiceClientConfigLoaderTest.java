/*
 * Checks that ServiceClientConfigLoader finds a service's XML configuration among the app's assets
 * by name. For example, load("Test") reads TestClientConfig.xml from client-config, and
 * load("Other") reads OtherClientConfig.xml from client-config-default. Elements are mapped onto
 * ServiceClientConfigHolder fields. The assets come from a temporary zip added as an extra asset
 * path, so the test does not depend on the app's own asset files. A name with no file in either
 * folder must raise ServiceClientException.
 */
package org.ixmevo.msif.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.ixnerex.droidauctions.AppTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.ixmevo.msif.util.ServiceClientConfigLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plain Application replaces the app's own App class, so no App start-up work runs for this
 * test.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class ServiceClientConfigLoaderTest {
    /**
     * Covers a comment node, transport and binding options, a named and an unnamed pipeline
     * handler, and a serializer factory; it has no response-pipeline element, which the null check
     * below relies on.
     */
    private static final String CONFIG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<service-client-config>\n"
            + "  <!-- a comment -->\n"
            + "  <transport name=\"http\"><class-name>T</class-name>\n"
            + "    <option name=\"httpConnTimeout\">15000</option></transport>\n"
            + "  <default-request-data-binding>XML</default-request-data-binding>\n"
            + "  <request-pipeline>\n"
            + "    <handler name=\"login\"><class-name>com.ebay.msdk.handler.eBayLoginHandler</class-name></handler>\n"
            + "    <handler><class-name>com.ebay.msdk.handler.eBaySvcInvocationHandler</class-name></handler>\n"
            + "  </request-pipeline>\n"
            + "  <error-resolver name=\"r\"><class-name>com.ebay.msdk.error.eBaySvcErrorResolverImpl</class-name></error-resolver>\n"
            + "  <binding name=\"JSON\"><serializer-factory><class-name>S</class-name>\n"
            + "    <option name=\"json-style\">shopping</option></serializer-factory></binding>\n"
            + "</service-client-config>";

    @Test
    public void readsClientConfigAssetWithDefaultFallback() throws Exception {
        // the loader reads the app's assets; these come from an extra asset path
        File zip = File.createTempFile("assets", ".zip");
        zip.deleteOnExit();
        // Entries sit under assets/ because an added asset path is read like an APK, whose assets
        // live in that folder; try-with-resources closes the zip before it is added.
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("assets/client-config/TestClientConfig.xml"));
            z.write(CONFIG.getBytes("UTF-8"));
            z.putNextEntry(new ZipEntry("assets/client-config-default/OtherClientConfig.xml"));
            z.write("<service-client-config><application-id>a</application-id></service-client-config>"
                    .getBytes("UTF-8"));
        }
        Application app = RuntimeEnvironment.getApplication();
        // Makes the zip's assets visible through app.getAssets(), where the loader built on this
        // app looks.
        app.getAssets().addAssetPath(zip.getPath());
        ServiceClientConfigLoader loader = new ServiceClientConfigLoader(app);

        ServiceClientConfigHolder holder = loader.load("Test");
        assertEquals("XML", holder.defaultReqBinding);
        assertEquals("http", holder.transport.name);
        assertEquals("15000", holder.transport.optionList.get(0).value);
        // Both handlers are kept in document order; the second one has no name attribute and is
        // checked only by its class name.
        assertEquals(2, holder.reqPipeline.getList().size());
        assertEquals("login", holder.reqPipeline.getList().get(0).name);
        assertEquals("com.ebay.msdk.handler.eBaySvcInvocationHandler",
                holder.reqPipeline.getList().get(1).className);
        // an absent pipeline keeps its initialiser
        assertNull(holder.respPipeline.getList());
        assertEquals("com.ebay.msdk.error.eBaySvcErrorResolverImpl", holder.errorResolver.className);
        // Bindings form the holder's own list; the JSON binding's serializer-factory option is
        // read as a name and value pair.
        assertEquals("JSON", holder.getList().get(0).name);
        assertEquals("json-style", holder.getList().get(0).serFactory.optionList.get(0).name);
        assertEquals("shopping", holder.getList().get(0).serFactory.optionList.get(0).value);

        // Other exists only in client-config-default, and its application-id is read even from
        // this minimal document.
        assertEquals("a", loader.load("Other").appId);
        try {
            loader.load("Missing");
            fail("a service without a config file must not load");
        } catch (ServiceClientException expected) {
        }
    }
}
