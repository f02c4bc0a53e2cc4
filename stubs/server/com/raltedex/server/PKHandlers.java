package com.raltedex.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stub for the live-room and PK endpoints of the API server (video/add_video, end_video, pk/*).
 */
public class PKHandlers
{
    public static final Map<String, String> rooms = new ConcurrentHashMap<>();
    public static final Set<String> invites = ConcurrentHashMap.newKeySet();
    public static final Map<String, String> pks = new ConcurrentHashMap<>();
    private static final AtomicInteger ROOM_ID = new AtomicInteger();

    static void register(ApiServer server)
    {
        server.register("video", "add_video", r ->
        {
            String roomId = String.valueOf(ROOM_ID.incrementAndGet());
            rooms.put(me(r), roomId);
            return with("room_id", roomId, "push_rtmp", "rtmp://127.0.0.1/live/" + roomId);
        });
        server.register("video", "end_video", r ->
        {
            rooms.remove(me(r));
            return stop(r);
        });
        server.register("pk", "pk_time", r -> with("list", Arrays.asList("5", "10", "15")));
        server.register("pk", "anchor_list", r -> anchors(r, false));
        server.register("pk", "random", r -> anchors(r, true));
        server.register("pk", "invite", r ->
        {
            List<String> ids = Arrays.asList(r.param("to_user_ids").split(","));
            for (String id : ids)
            {
                if (!rooms.containsKey(id) || pks.containsKey(id))
                {
                    return ApiServer.error("对方不在直播或正在对战");
                }
            }
            ids.forEach(id -> invites.add(me(r) + ">" + id));
            return ApiServer.ok();
        });
        server.register("pk", "cancel_invite", r ->
        {
            cancel(me(r));
            return ApiServer.ok();
        });
        server.register("pk", "accept", r ->
        {
            String from = r.param("from_user_id");
            if (!invites.contains(from + ">" + me(r)))
            {
                return ApiServer.error("邀请已失效");
            }
            cancel(from);
            pks.put(me(r), from);
            pks.put(from, me(r));
            return ApiServer.ok();
        });
        server.register("pk", "params", r ->
        {
            String other = pks.get(me(r));
            return other == null ? ApiServer.error("当前没有对战")
                    : with("play_item", Map.of("play_rtmp_acc", "rtmp://127.0.0.1/live/" + rooms.get(other) + "?acc"));
        });
        server.register("pk", "stop", PKHandlers::stop);
    }

    private static String me(ApiServer.Request r)
    {
        if (r.user() == null)
        {
            throw new IllegalStateException("请先登录");
        }
        return r.user().user_id;
    }

    private static Map<String, Object> stop(ApiServer.Request r)
    {
        cancel(me(r));
        String other = pks.remove(me(r));
        if (other != null)
        {
            pks.remove(other);
        }
        return ApiServer.ok();
    }

    private static void cancel(String from)
    {
        invites.removeIf(item -> item.startsWith(from + ">"));
    }

    private static Map<String, Object> with(Object... pairs)
    {
        Map<String, Object> map = ApiServer.ok();
        for (int i = 0; i < pairs.length; i += 2)
        {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> anchors(ApiServer.Request r, boolean random)
    {
        List<ApiServer.User> list = new ArrayList<>();
        rooms.keySet().stream().filter(id -> !id.equals(me(r)) && !pks.containsKey(id)).forEach(id -> list.add(r.server().users.get(id)));
        if (!random)
        {
            return with("list", list);
        }
        Collections.shuffle(list);
        return list.isEmpty() ? ApiServer.error("暂无可匹配的主播") : with("list", list.subList(0, Math.min(3, list.size())));
    }
}
