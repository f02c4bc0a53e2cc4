package com.raltedex.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Part of the API server stand-in: small videos, following, a user's home page and a live room's info. */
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
            String me = r.user() == null ? "" : r.user().user_id;
            List<Object> list = new ArrayList<>();
            for (String id : order)
            {
                if (videos.containsKey(id) && !notInterested.contains(me + ":" + id))
                {
                    list.add(Map.of("info", info(server, videos.get(id), me)));
                }
            }
            return with("list", list);
        });
        server.register("smv", "video", r ->
        {
            Video video = video(r);
            Map<String, Object> map = with("info", info(server, video, r.user() == null ? "" : r.user().user_id));
            map.put("invite_info", Map.of("title", video.content, "content", "来看看这个小视频", "imageUrl", image(video),
                    "clickUrl", r.baseUrl() + "?ctl=smv&act=share_page&weibo_id=" + video.weibo_id));
            map.put("comment_list", List.of(Map.of("nick_name", "路人", "content", "好看 " + video.weibo_id)));
            return map;
        });
        server.register("smv", "file", r -> "MP4 " + r.param("weibo_id") + "0123456789".repeat(6000));
        server.register("smv", "digg", r -> toggle(diggs, me(r) + ":" + video(r).weibo_id));
        server.register("user", "follow", r -> toggle(follows, me(r) + ":" + r.param("to_user_id")));
        server.register("smv", "share", r ->
        {
            Video video = video(r);
            video.repost_count++;
            shares.add(me(r) + ":" + video.weibo_id + ":" + r.param("type"));
            return ApiServer.ok();
        });
        server.register("smv", "report_type", r -> with("list", List.of(Map.of("name", "色情低俗"), Map.of("name", "政治敏感"), Map.of("name", "侵权"))));
        server.register("smv", "report", r ->
        {
            reports.add(me(r) + ":" + r.param("to_user_id") + ":" + r.param("weibo_id") + ":" + r.param("reason"));
            return ApiServer.ok();
        });
        server.register("smv", "del", r ->
        {
            Video video = video(r);
            if (!video.user_id.equals(me(r)))
            {
                return ApiServer.error("只能删除自己的视频");
            }
            videos.remove(video.weibo_id);
            return ApiServer.ok();
        });
        server.register("smv", "not_interest", r ->
        {
            notInterested.add(me(r) + ":" + video(r).weibo_id);
            return ApiServer.ok();
        });
        server.register("user", "user_home", r -> with("user", server.users.get(r.param("to_user_id"))));
        server.register("video", "room_info", r ->
        {
            for (Map.Entry<String, String> room : PKHandlers.rooms.entrySet())
            {
                if (room.getValue().equals(r.param("room_id")))
                {
                    Map<String, Object> map = with("user_id", room.getKey());
                    map.put("play_url", "rtmp://127.0.0.1/live/" + room.getValue());
                    return map;
                }
            }
            return ApiServer.error("直播已结束");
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
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("weibo_id", video.weibo_id);
        info.put("user_id", video.user_id);
        info.put("nick_name", author.nick_name);
        info.put("head_image", author.head_image);
        info.put("content", video.content);
        info.put("audio", "原声");
        info.put("first_image", image(video));
        info.put("video_url", video.video_url);
        info.put("has_focus", follows.contains(me + ":" + video.user_id) ? 1 : 0);
        info.put("has_digg", diggs.contains(me + ":" + video.weibo_id) ? 1 : 0);
        info.put("digg_count", diggs.stream().filter(key -> key.endsWith(":" + video.weibo_id)).count());
        info.put("comment_count", 1);
        info.put("repost_count", video.repost_count);
        info.put("video_commodity", video.video_commodity);
        String roomId = PKHandlers.rooms.get(video.user_id);
        if (roomId != null)
        {
            info.put("live_video", Map.of("room_id", roomId, "user_id", video.user_id, "live_image", author.head_image));
        }
        return info;
    }

    private static Map<String, Object> with(String key, Object value)
    {
        Map<String, Object> map = ApiServer.ok();
        map.put(key, value);
        return map;
    }

    private static Object toggle(Set<String> set, String key)
    {
        if (!set.remove(key))
        {
            set.add(key);
        }
        return ApiServer.ok();
    }

    private static String me(ApiServer.Request r)
    {
        if (r.user() == null)
        {
            throw new IllegalStateException("请先登录");
        }
        return r.user().user_id;
    }

    private static Video video(ApiServer.Request r)
    {
        Video video = videos.get(r.param("weibo_id"));
        if (video == null)
        {
            throw new IllegalStateException("视频不存在");
        }
        return video;
    }
}
