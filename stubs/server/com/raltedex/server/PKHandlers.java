package com.raltedex.server;

import static com.raltedex.server.ApiServer.error;
import static com.raltedex.server.ApiServer.ok;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Stub for the live-room and PK endpoints of the API server (video/add_video, end_video, pk/*). */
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
            rooms.put(r.me(), roomId);
            return ok("room_id", roomId, "push_rtmp", "rtmp://127.0.0.1/live/" + roomId);
        });
        server.register("video", "end_video", r ->
        {
            rooms.remove(r.me());
            return stop(r);
        });
        server.register("pk", "pk_time", r -> ok("list", List.of("5", "10", "15")));
        server.register("pk", "anchor_list", r -> anchors(r, false));
        server.register("pk", "random", r -> anchors(r, true));
        server.register("pk", "invite", r ->
        {
            List<String> ids = List.of(r.param("to_user_ids").split(","));
            for (String id : ids)
            {
                if (!rooms.containsKey(id) || pks.containsKey(id))
                {
                    return error("对方不在直播或正在对战");
                }
            }
            ids.forEach(id -> invites.add(r.me() + ">" + id));
            return ok();
        });
        server.register("pk", "cancel_invite", r ->
        {
            cancel(r.me());
            return ok();
        });
        server.register("pk", "accept", r ->
        {
            String from = r.param("from_user_id");
            if (!invites.contains(from + ">" + r.me()))
            {
                return error("邀请已失效");
            }
            cancel(from);
            pks.put(r.me(), from);
            pks.put(from, r.me());
            return ok();
        });
        server.register("pk", "params", r ->
        {
            String other = pks.get(r.me());
            return other == null ? error("当前没有对战") : ok("play_item", Map.of("play_rtmp_acc", "rtmp://127.0.0.1/live/" + rooms.get(other) + "?acc"));
        });
        server.register("pk", "stop", PKHandlers::stop);
    }

    private static Map<String, Object> stop(ApiServer.Request r)
    {
        cancel(r.me());
        String other = pks.remove(r.me());
        if (other != null)
        {
            pks.remove(other);
        }
        return ok();
    }

    private static void cancel(String from)
    {
        invites.removeIf(item -> item.startsWith(from + ">"));
    }

    private static Map<String, Object> anchors(ApiServer.Request r, boolean random)
    {
        List<ApiServer.User> list = new ArrayList<>();
        rooms.keySet().stream().filter(id -> !id.equals(r.me()) && !pks.containsKey(id)).forEach(id -> list.add(r.server().users.get(id)));
        if (!random)
        {
            return ok("list", list);
        }
        Collections.shuffle(list);
        return list.isEmpty() ? error("暂无可匹配的主播") : ok("list", list.subList(0, Math.min(3, list.size())));
    }
}
