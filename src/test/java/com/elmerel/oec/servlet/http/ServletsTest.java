/*
 * Calls the image, thumbnail and autocomplete servlets directly through service with fake requests
 * and checks the recorded content type, body size, image width or text lines. Images are decoded
 * with ImageIO from the captured body, and ImageServlet is first initialised with a config that
 * points at the webapp's media directory.
 */
package com.elmerel.oec.servlet.http;

import com.elmerel.oec.BaseOecDatabaseTest;
import com.elmerel.oec.HttpFakes;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.imageio.ImageIO;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServlet;

public class ServletsTest extends BaseOecDatabaseTest {

    public ServletsTest(String name) {
        super(name);
    }

    /**
     * Every request uses URI "/" and only the given parameters; getMethod answers GET, so
     * HttpServlet.service dispatches to doGet.
     */
    private static HttpFakes.Response get(HttpServlet servlet, String... params) throws Exception {
        HttpFakes.Response res = new HttpFakes.Response();
        servlet.service(HttpFakes.request("/", params), res.proxy());
        return res;
    }

    /**
     * Throws NullPointerException if the body is not a readable image, since ImageIO.read then
     * returns null.
     */
    private static int width(HttpFakes.Response res) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(res.body.toByteArray())).getWidth();
    }

    public void testImageServlet() throws Exception {
        final String media = new File("src/main/webapp/media").toURI().toString();
        ImageServlet servlet = new ImageServlet();
        // The config answers every getInitParameter call with the media directory URI, whatever
        // name is asked, and null for everything else.
        servlet.init((ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ServletConfig.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    return method.getName().equals("getInitParameter") ? media : null;
                }
            }));
        HttpFakes.Response gif = get(servlet, "id", "1");
        assertEquals("image/gif", gif.contentType);
        assertEquals(4, width(gif));
        HttpFakes.Response jpeg = get(servlet, "id", "2");
        assertEquals("image/jpeg", jpeg.contentType);
        assertEquals(40, width(jpeg));
        // Id 3 is served with a video type; an unknown id leaves no content type and an empty
        // body, and a request with no id also gives an empty body.
        assertEquals("video/x-msvideo", get(servlet, "id", "3").contentType);
        HttpFakes.Response none = get(servlet, "id", "9999");
        assertNull(none.contentType);
        assertEquals(0, none.body.size());
        assertEquals(0, get(servlet).body.size());
    }

    public void testThumbServlets() throws Exception {
        // ThumbServlet gives an 8-pixel-wide JPEG for asset 2; the minimized and minithumb
        // servlets give 2-pixel-wide images for asset 1, the latter as GIF; an unknown id gives an
        // empty body.
        HttpFakes.Response thumb = get(new ThumbServlet(), "id", "2");
        assertEquals("image/jpeg", thumb.contentType);
        assertEquals(8, width(thumb));
        assertEquals(2, width(get(new MinimizedImageThumbServlet(), "id", "1")));
        HttpFakes.Response mini = get(new MinithumbServlet(), "id", "1");
        assertEquals("image/gif", mini.contentType);
        assertEquals(2, width(mini));
        assertEquals(0, get(new MinithumbServlet(), "id", "9999").body.size());
    }

    public void testAutoCompleteTitles() throws Exception {
        // Each title is written as three lines, the display title, its lower-case sort form and
        // the edit unit id, each ended by the platform line separator that %n produces.
        String eb = get(new AutoCompleteServlet(), "articleType", "1").body.toString("UTF-8");
        assertTrue(eb, eb.startsWith(String.format("Paris%nparis%n1001%n")));
        assertTrue(eb.contains(String.format("Berlin%nberlin%n1030%n")));
        // Draft titles are left out, and article type 5 or the non-numeric type "x" gives an empty
        // body.
        assertFalse(eb.contains("Draft"));
        assertTrue(get(new AutoCompleteServlet(), "articleType", "31").body.toString("UTF-8").contains("Volcano"));
        assertTrue(get(new AutoCompleteServlet(), "articleType", "38").body.toString("UTF-8").contains(
            String.format("Zebra%nzebra%n1210%n")));
        assertEquals(0, get(new AutoCompleteServlet(), "articleType", "5").body.size());
        assertEquals(0, get(new AutoCompleteServlet(), "articleType", "x").body.size());
    }
}
