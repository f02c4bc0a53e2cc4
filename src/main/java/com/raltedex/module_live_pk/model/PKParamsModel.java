package com.raltedex.module_live_pk.model;

import com.raltedex.live.module.http.model.BaseResponse;

/**
 * 对战参数：对手的拉流地址
 */
public class PKParamsModel extends BaseResponse
{
    private Item play_item;

    public Item getPlayItem()
    {
        return play_item;
    }

    public static class Item
    {
        private String play_rtmp_acc;

        public String getPlay_rtmp_acc()
        {
            return play_rtmp_acc;
        }
    }
}
