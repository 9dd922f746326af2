package app.data.http;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.di.ComponentProvider;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UrlRequestServiceTest {
    private StandInServer server;

    @Before
    public void startServer() throws IOException {
        ComponentProvider.getComponent(RuntimeEnvironment.getApplication());
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void fetchGivesTheBodyTheServerAnswersWith() {
        String body = new UrlRequestService().fetch("http://" + server.address() + "/user?source=test")
                .toBlocking().value();

        // A plain GET carries no token, so the server's answer is its invalid-token error.
        assertTrue(body, body.contains("invalid_token"));
    }

    @Test
    public void aMalformedUrlGivesAnEmptyBody() {
        assertEquals("", new UrlRequestService().fetch("http://bad host/page").toBlocking().value());
    }
}
