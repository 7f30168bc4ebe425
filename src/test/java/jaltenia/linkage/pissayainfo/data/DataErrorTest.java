/*
 * Two tests of how RetrofitDataAgent reports failures: one goes through DataModel against the
 * running backend, the other through an agent aimed at a local port nothing listens on.
 */
package jaltenia.linkage.pissayainfo.data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.WithStandIn;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.retrofit.RetrofitDataAgent;
import jaltenia.linkage.pissayainfo.events.DataEvents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * How RetrofitDataAgent reports a server error reply and an unreachable server. The stand-in is up
 * also for the refused connection: its failure is reported through DataModel, whose agent must reach the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DataErrorTest extends WithStandIn {

    @Test
    public void aNon2xxReplyIsReportedAsADatabaseConnectionError() {
        DataModel.getObjInstance().searchDetailInfo("999", 2); // the stand-in answers 404

        assertEquals("Error establishing a database connection",
                Wait.event(DataEvents.InformationFailedDataLoadedEvent.class).getMessage());
    }

    @Test
    public void aRefusedConnectionIsReportedWithTheFailureMessage() throws IOException {
        // Binding port 0 takes a free port and closing the socket frees it again, so a connection
        // to it is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        // The base URL property is changed only around the constructor and put back in finally, so
        // only this agent points at the closed port.
        String setting = System.getProperty(RetrofitDataAgent.BASE_URL_SETTING);
        RetrofitDataAgent agent;
        try {
            System.setProperty(RetrofitDataAgent.BASE_URL_SETTING, "http://127.0.0.1:" + closedPort + "/");
            agent = new RetrofitDataAgent();
        } finally {
            System.setProperty(RetrofitDataAgent.BASE_URL_SETTING, setting);
        }

        agent.loadHomeInformation("");

        String message = Wait.event(DataEvents.InformationFailedDataLoadedEvent.class).getMessage();
        // The message names the host and port that refused, so it comes from the connection
        // failure itself.
        assertTrue(message, message.contains("127.0.0.1:" + closedPort));
    }
}
