package com.raltedex.server;

import static com.raltedex.server.ApiServer.error;
import static com.raltedex.server.ApiServer.map;
import static com.raltedex.server.ApiServer.ok;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Stub for the small-video, follow, user-home and room-info endpoints of the API server. */
public class SmallVideoHandlers
{
    public static class Video
    {
        public String weibo_id, user_id, content, video_url;
        public int repost_count;
        public Map<String, String> video_commodity;
    }

    public static final Map<String, Video> videos = new ConcurrentHashMap<>();
    public static final List<String> order = new ArrayList<>();
    public static final Set<String> diggs = ConcurrentHashMap.newKeySet();
    public static final Set<String> notInterested = ConcurrentHashMap.newKeySet();
    public static final Set<String> follows = ConcurrentHashMap.newKeySet();
    public static final List<String> reports = new ArrayList<>();
    public static final List<String> shares = new ArrayList<>();

    static void register(ApiServer server)
    {
        String author = server.user("seed:author", "小视频作者").user_id;
        addVideo("1", author, "第一个视频", Map.of("name", "同款T恤", "commodity_url", "http://127.0.0.1:18080/?ctl=shop&act=item&id=1"));
        addVideo("2", server.user("seed:singer", "唱歌的人").user_id, "第二个视频", null);
        addVideo("3", author, "第三个视频", null);

        server.register("smv", "index", r ->
        {
            String me = r.userId();
            List<Object> list = new ArrayList<>();
            for (String id : order)
            {
                if (videos.containsKey(id) && !notInterested.contains(me + ":" + id))
                {
                    list.add(Map.of("info", info(server, videos.get(id), me)));
                }
            }
            return ok("list", list);
        });
        server.register("smv", "video", r ->
        {
            Video video = video(r);
            return ok("info", info(server, video, r.userId()), "invite_info", Map.of("title", video.content, "content", "来看看这个小视频",
                    "imageUrl", image(video), "clickUrl", r.baseUrl() + "?ctl=smv&act=share_page&weibo_id=" + video.weibo_id),
                    "comment_list", List.of(Map.of("nick_name", "路人", "content", "好看 " + video.weibo_id)));
        });
        server.register("smv", "file", r -> "MP4 " + r.param("weibo_id") + "0123456789".repeat(6000));
        server.register("smv", "digg", r -> toggle(diggs, r.me() + ":" + video(r).weibo_id));
        server.register("user", "follow", r -> toggle(follows, r.me() + ":" + r.param("to_user_id")));
        server.register("smv", "share", r ->
        {
            Video video = video(r);
            video.repost_count++;
            shares.add(r.me() + ":" + video.weibo_id + ":" + r.param("type"));
            return ok();
        });
        server.register("smv", "report_type", r -> ok("list", List.of(Map.of("name", "色情低俗"), Map.of("name", "政治敏感"), Map.of("name", "侵权"))));
        server.register("smv", "report", r ->
        {
            reports.add(r.me() + ":" + r.param("to_user_id") + ":" + r.param("weibo_id") + ":" + r.param("reason"));
            return ok();
        });
        server.register("smv", "del", r ->
        {
            Video video = video(r);
            if (!video.user_id.equals(r.me()))
            {
                return error("只能删除自己的视频");
            }
            videos.remove(video.weibo_id);
            return ok();
        });
        server.register("smv", "not_interest", r ->
        {
            notInterested.add(r.me() + ":" + video(r).weibo_id);
            return ok();
        });
        server.register("user", "user_home", r -> ok("user", server.users.get(r.param("to_user_id"))));
        server.register("video", "room_info", r ->
        {
            for (Map.Entry<String, String> room : PKHandlers.rooms.entrySet())
            {
                if (room.getValue().equals(r.param("room_id")))
                {
                    return ok("user_id", room.getKey(), "play_url", "rtmp://127.0.0.1/live/" + room.getValue());
                }
            }
            return error("直播已结束");
        });
    }

    public static void addVideo(String id, String userId, String content, Map<String, String> commodity)
    {
        Video video = new Video();
        video.weibo_id = id;
        video.user_id = userId;
        video.content = content;
        video.video_url = "http://127.0.0.1:" + ApiServer.PORT + "/?ctl=smv&act=file&weibo_id=" + id;
        video.video_commodity = commodity;
        videos.put(id, video);
        order.add(id);
    }

    private static String image(Video video)
    {
        return "http://127.0.0.1:" + ApiServer.PORT + "/image/" + video.weibo_id + ".png";
    }

    private static Map<String, Object> info(ApiServer server, Video video, String me)
    {
        ApiServer.User author = server.users.get(video.user_id);
        String roomId = PKHandlers.rooms.get(video.user_id);
        return map("weibo_id", video.weibo_id, "user_id", video.user_id, "nick_name", author.nick_name, "head_image", author.head_image,
                "content", video.content, "audio", "原声", "first_image", image(video), "video_url", video.video_url,
                "has_focus", follows.contains(me + ":" + video.user_id) ? 1 : 0, "has_digg", diggs.contains(me + ":" + video.weibo_id) ? 1 : 0,
                "digg_count", diggs.stream().filter(key -> key.endsWith(":" + video.weibo_id)).count(), "comment_count", 1,
                "repost_count", video.repost_count, "video_commodity", video.video_commodity,
                "live_video", roomId == null ? null : Map.of("room_id", roomId, "user_id", video.user_id, "live_image", author.head_image));
    }

    private static Object toggle(Set<String> set, String key)
    {
        if (!set.remove(key))
        {
            set.add(key);
        }
        return ok();
    }

    private static Video video(ApiServer.Request r)
    {
        return Optional.ofNullable(videos.get(r.param("weibo_id"))).orElseThrow(() -> new IllegalStateException("视频不存在"));
    }
}
