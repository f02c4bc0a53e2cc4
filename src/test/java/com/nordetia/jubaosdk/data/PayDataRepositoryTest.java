/*
 * Tests the two PayDataRepository calls through the PayExample helpers against the local
 * PayServer. For each call it checks a valid answer, a rejection from the server, and, through
 * emptyAndOffline, the results with an empty app id and with the server stopped.
 */
package com.nordetia.jubaosdk.data;

import static com.nordetia.example.PayExample.*;
import static org.junit.Assert.*;

import com.nordetia.example.PayExample;
import com.nordetia.jubaosdk.data.bean.AvailableChannelResponse.SDKChannel;
import com.nordetia.jubaosdk.shell.FWPay;
import com.nordetia.server.PayServer;
import com.raltedex.live.R;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class PayDataRepositoryTest {
    @Before
    public void setUp() throws Exception {
        start();
    }

    /**
     * Re-initialises FWPay with an empty app id and expects the null-data string. It then runs
     * start again to restore the real setup, and stops the server to expect a Throwable. The
     * finally block restarts the server, so the server is running again even when that assertion
     * fails.
     */
    private static void emptyAndOffline(Supplier<Object> call) throws Exception {
        FWPay.init(RuntimeEnvironment.getApplication(), "", true);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.return_null_data_fanwei), call.get());
        start();
        PayServer.stop();
        try {
            assertTrue(call.get() instanceof Throwable);
        } finally {
            PayServer.start();
        }
    }

    @Test
    public void queryAvailableChannels() throws Exception {
        assertEquals(1, PayExample.<List<SDKChannel>>queryChannels(600).get(1).getUseHistory());
        assertEquals("金额无效", queryChannels(0));
        emptyAndOffline(() -> queryChannels(600));
    }

    @Test
    public void createNewApiPay() throws Exception {
        // A successful order is returned as JSON whose payUrl points into the server's wap/JB
        // path. A zero amount gets the server's "金额无效" message. A non-numeric amount gets the
        // error-data string.
        assertTrue(new JSONObject(PayExample.<String>createPay("6.00", "alipay")).getString("payUrl").startsWith(PayServer.BASE + "wap/JB"));
        assertEquals("金额无效", createPay("0", "alipay"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.return_error_data_fanwei), createPay("六元", "alipay"));
        emptyAndOffline(() -> createPay("6.00", "alipay"));
    }
}
