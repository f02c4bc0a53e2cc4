package com.raltedex.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the API server stand-in: live rooms (video/add_video, video/end_video) and the PK battle
 * between two live anchors (pk/*): invites, accept, the opponent's play URL, stop.
 */
public class PKHandlers
{
    /** The live room of each anchor: user_id to room_id. */
    public static final Map<String, String> rooms = new ConcurrentHashMap<>();
    /** Pending invites as "from>to". */
    public static final Set<String> invites = ConcurrentHashMap.newKeySet();
    /** Running PKs: each anchor to the opponent. */
    public static final Map<String, String> pks = new ConcurrentHashMap<>();
    private static int sNextRoomId = 1;

    static void register(ApiServer server)
    {
        server.register("video", "add_video", r ->
        {
            String me = me(r);
            String roomId = String.valueOf(sNextRoomId++);
            rooms.put(me, roomId);
            Map<String, Object> map = ApiServer.ok();
            map.put("room_id", roomId);
            map.put("push_rtmp", "rtmp://127.0.0.1/live/" + roomId);
            return map;
        });
        server.register("video", "end_video", r ->
        {
            String me = me(r);
            rooms.remove(me);
            invites.removeIf(item -> item.startsWith(me + ">"));
            stop(me);
            return ApiServer.ok();
        });
        server.register("pk", "pk_time", r -> list(Arrays.asList("5", "10", "15")));
        server.register("pk", "anchor_list", r -> anchors(r, false));
        server.register("pk", "random", r -> anchors(r, true));
        server.register("pk", "invite", r ->
        {
            String me = me(r);
            for (String id : r.param("to_user_ids").split(","))
            {
                if (!rooms.containsKey(id) || pks.containsKey(id))
                {
                    return ApiServer.error("对方不在直播或正在对战");
                }
            }
            for (String id : r.param("to_user_ids").split(","))
            {
                invites.add(me + ">" + id);
            }
            return ApiServer.ok();
        });
        server.register("pk", "cancel_invite", r ->
        {
            String me = me(r);
            invites.removeIf(item -> item.startsWith(me + ">"));
            return ApiServer.ok();
        });
        server.register("pk", "accept", r ->
        {
            String me = me(r);
            String from = r.param("from_user_id");
            if (!invites.contains(from + ">" + me) || !rooms.containsKey(me))
            {
                return ApiServer.error("邀请已失效");
            }
            invites.removeIf(item -> item.startsWith(from + ">"));
            pks.put(me, from);
            pks.put(from, me);
            return ApiServer.ok();
        });
        server.register("pk", "params", r ->
        {
            String other = pks.get(me(r));
            if (other == null)
            {
                return ApiServer.error("当前没有对战");
            }
            Map<String, Object> map = ApiServer.ok();
            map.put("play_item", Map.of("user_id", other, "play_rtmp_acc", "rtmp://127.0.0.1/live/" + rooms.get(other) + "?acc"));
            return map;
        });
        server.register("pk", "stop", r ->
        {
            stop(me(r));
            return ApiServer.ok();
        });
    }

    private static String me(ApiServer.Request r)
    {
        ApiServer.User user = r.user();
        if (user == null)
        {
            throw new IllegalStateException("请先登录");
        }
        return user.user_id;
    }

    private static void stop(String me)
    {
        String other = pks.remove(me);
        if (other != null)
        {
            pks.remove(other);
        }
    }

    private static Map<String, Object> list(List<?> list)
    {
        Map<String, Object> map = ApiServer.ok();
        map.put("list", list);
        return map;
    }

    /** The other live anchors not in a PK; random: shuffled, at most 3, an error when none. */
    private static Map<String, Object> anchors(ApiServer.Request r, boolean random)
    {
        String me = me(r);
        List<ApiServer.User> list = new ArrayList<>();
        for (String id : rooms.keySet())
        {
            if (!id.equals(me) && !pks.containsKey(id))
            {
                list.add(r.server().users.get(id));
            }
        }
        if (random)
        {
            if (list.isEmpty())
            {
                return ApiServer.error("暂无可匹配的主播");
            }
            Collections.shuffle(list);
            list = list.subList(0, Math.min(3, list.size()));
        }
        return list(list);
    }
}
