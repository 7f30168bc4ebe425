package jaltenia.linkage.pissayainfo;

import org.junit.After;
import org.junit.Before;

import backend.StandInServer;

/** For a test class that talks to the stand-in backend: a fresh server for every test, stopped after it. */
public abstract class WithStandIn {

    protected StandInServer server;

    @Before
    public void startStandIn() {
        server = StandIn.start();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }
}
