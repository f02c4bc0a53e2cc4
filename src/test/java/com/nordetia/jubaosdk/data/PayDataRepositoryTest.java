package com.nordetia.jubaosdk.data;

import static com.nordetia.example.PayExample.createPay;
import static com.nordetia.example.PayExample.queryChannels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

@RunWith(RobolectricTestRunner.class)
public class PayDataRepositoryTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = PayExample.start();
    }

    @Test
    public void queryAvailableChannels() throws Exception {
        List<SDKChannel> channels = queryChannels(context, 600).data;
        assertEquals("wechat", channels.get(0).getType());
        assertEquals(1, channels.get(1).getUseHistory());
        assertEquals("金额无效", queryChannels(context, 0).fail);
        FWPay.init(context, "", true);
        assertEquals(context.getString(R.string.return_null_data_fanwei), queryChannels(context, 600).fail);
        FWPay.init(context, PayExample.APP_ID, true);
        PayServer.stop();
        try {
            assertNotNull(queryChannels(context, 600).error);
        } finally {
            PayServer.start();
        }
    }

    @Test
    public void createNewApiPay() throws Exception {
        JSONObject pay = new JSONObject(createPay(context, "6.00", "alipay").data);
        assertEquals(PayServer.BASE + "wap/" + pay.getString("payid"), pay.getString("payUrl"));
        assertEquals("金额无效", createPay(context, "0", "alipay").fail);
        assertEquals(context.getString(R.string.return_error_data_fanwei), createPay(context, "六元", "alipay").fail);
        FWPay.init(context, "", true);
        assertEquals(context.getString(R.string.return_null_data_fanwei), createPay(context, "6.00", "alipay").fail);
        FWPay.init(context, PayExample.APP_ID, true);
        PayServer.stop();
        try {
            assertNotNull(createPay(context, "6.00", "alipay").error);
        } finally {
            PayServer.start();
        }
    }
}
