package com.nordetia.jubaosdk.data;

import static com.nordetia.example.PayExample.createPay;
import static com.nordetia.example.PayExample.queryChannels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nordetia.example.PayExample;
import com.nordetia.jubaosdk.data.bean.AvailableChannelResponse.SDKChannel;
import com.nordetia.jubaosdk.shell.FWPay;
import com.nordetia.server.PayServer;
import com.raltedex.live.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class PayDataRepositoryTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = PayExample.start();
    }

    private void emptyAndOffline(Supplier<Object> call) throws Exception {
        FWPay.init(context, "", true);
        assertEquals(context.getString(R.string.return_null_data_fanwei), call.get());
        FWPay.init(context, PayExample.APP_ID, true);
        PayServer.stop();
        try {
            assertTrue(call.get() instanceof Throwable);
        } finally {
            PayServer.start();
        }
    }

    @Test
    public void queryAvailableChannels() throws Exception {
        List<SDKChannel> channels = queryChannels(context, 600);
        assertEquals(1, channels.get(1).getUseHistory());
        assertEquals("金额无效", queryChannels(context, 0));
        emptyAndOffline(() -> queryChannels(context, 600));
    }

    @Test
    public void createNewApiPay() throws Exception {
        String pay = createPay(context, "6.00", "alipay");
        assertTrue(new JSONObject(pay).getString("payUrl").startsWith(PayServer.BASE + "wap/JB"));
        assertEquals("金额无效", createPay(context, "0", "alipay"));
        assertEquals(context.getString(R.string.return_error_data_fanwei), createPay(context, "六元", "alipay"));
        emptyAndOffline(() -> createPay(context, "6.00", "alipay"));
    }
}
