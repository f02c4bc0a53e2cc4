package com.raltedex.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the API server stand-in: the small videos (list, detail, like, comments, share reward,
 * report, delete, not interested), following, a user's home page and a live room's info.
 */
public class SmallVideoHandlers
{
    public static class Video
    {
        public String weibo_id;
        public String user_id;
        public String content;
        public String first_image;
        public String video_url;
        public String audio;
        public int repost_count;
        public Map<String, String> video_commodity;
        public final List<Map<String, String>> comments = new ArrayList<>();
    }

    /** Videos by weibo_id, in the order of the list. */
    public static final Map<String, Video> videos = new ConcurrentHashMap<>();
    public static final List<String> order = new ArrayList<>();
    /** "user_id:weibo_id" of likes and of videos marked not interesting, "user_id:to_user_id" of follows. */
    public static final Set<String> diggs = ConcurrentHashMap.newKeySet();
    public static final Set<String> notInterested = ConcurrentHashMap.newKeySet();
    public static final Set<String> follows = ConcurrentHashMap.newKeySet();
    /** Reports as "user_id:to_user_id:weibo_id:reason" (weibo_id empty for a user report). */
    public static final List<String> reports = new ArrayList<>();
    /** Share rewards as "user_id:weibo_id:type". */
    public static final List<String> shares = new ArrayList<>();

    static void register(ApiServer server)
    {
        ApiServer.User author = server.user("seed:author", "小视频作者");
        ApiServer.User singer = server.user("seed:singer", "唱歌的人");
        addVideo(server, "1", author.user_id, "第一个视频", Map.of("name", "同款T恤", "commodity_url", "http://127.0.0.1:18080/?ctl=shop&act=item&id=1"));
        addVideo(server, "2", singer.user_id, "第二个视频", null);
        addVideo(server, "3", author.user_id, "第三个视频", null);

        server.register("smv", "index", r ->
        {
            ApiServer.User user = r.user();
            List<Object> list = new ArrayList<>();
            for (String id : order)
            {
                Video video = videos.get(id);
                if (video != null && (user == null || !notInterested.contains(user.user_id + ":" + id)))
                {
                    list.add(Map.of("info", info(server, video, user)));
                }
            }
            Map<String, Object> map = ApiServer.ok();
            map.put("list", list);
            return map;
        });
        server.register("smv", "video", r ->
        {
            Video video = videos.get(r.param("weibo_id"));
            if (video == null)
            {
                return ApiServer.error("视频不存在");
            }
            Map<String, Object> map = ApiServer.ok();
            map.put("info", info(server, video, r.user()));
            map.put("invite_info", Map.of("title", video.content, "content", "来看看这个小视频", "imageUrl", video.first_image,
                    "clickUrl", r.baseUrl() + "?ctl=smv&act=share_page&weibo_id=" + video.weibo_id));
            map.put("comment_list", video.comments);
            return map;
        });
        server.register("smv", "file", r -> "MP4 video " + r.param("weibo_id") + " " + "0123456789".repeat(6000));
        server.register("smv", "digg", r -> withVideo(r, (user, video) ->
        {
            String key = user.user_id + ":" + video.weibo_id;
            if (!diggs.remove(key))
            {
                diggs.add(key);
            }
            return ApiServer.ok();
        }));
        server.register("smv", "share", r -> withVideo(r, (user, video) ->
        {
            video.repost_count++;
            shares.add(user.user_id + ":" + video.weibo_id + ":" + r.param("type"));
            return ApiServer.ok();
        }));
        server.register("smv", "report_type", r ->
        {
            Map<String, Object> map = ApiServer.ok();
            map.put("list", Arrays.asList(Map.of("name", "色情低俗"), Map.of("name", "政治敏感"), Map.of("name", "侵权")));
            return map;
        });
        server.register("smv", "report", r -> withUser(r, user ->
        {
            synchronized (reports)
            {
                reports.add(user.user_id + ":" + r.param("to_user_id") + ":" + r.param("weibo_id") + ":" + r.param("reason"));
            }
            return ApiServer.ok();
        }));
        server.register("smv", "del", r -> withVideo(r, (user, video) ->
        {
            if (!video.user_id.equals(user.user_id))
            {
                return ApiServer.error("只能删除自己的视频");
            }
            videos.remove(video.weibo_id);
            return ApiServer.ok();
        }));
        server.register("smv", "not_interest", r -> withVideo(r, (user, video) ->
        {
            notInterested.add(user.user_id + ":" + video.weibo_id);
            return ApiServer.ok();
        }));
        server.register("user", "follow", r -> withUser(r, user ->
        {
            String key = user.user_id + ":" + r.param("to_user_id");
            boolean follow = !follows.remove(key);
            if (follow)
            {
                follows.add(key);
            }
            Map<String, Object> map = ApiServer.ok();
            map.put("has_focus", follow ? 1 : 0);
            return map;
        }));
        server.register("user", "user_home", r ->
        {
            ApiServer.User user = server.users.get(r.param("to_user_id"));
            if (user == null)
            {
                return ApiServer.error("用户不存在");
            }
            Map<String, Object> map = ApiServer.ok();
            map.put("user", user);
            return map;
        });
        server.register("video", "room_info", r ->
        {
            for (Map.Entry<String, String> room : PKHandlers.rooms.entrySet())
            {
                if (room.getValue().equals(r.param("room_id")))
                {
                    Map<String, Object> map = ApiServer.ok();
                    map.put("user_id", room.getKey());
                    map.put("play_url", "rtmp://127.0.0.1/live/" + room.getValue());
                    return map;
                }
            }
            return ApiServer.error("直播已结束");
        });
    }

    public static Video addVideo(ApiServer server, String id, String userId, String content, Map<String, String> commodity)
    {
        Video video = new Video();
        video.weibo_id = id;
        video.user_id = userId;
        video.content = content;
        video.first_image = "http://127.0.0.1:" + ApiServer.PORT + "/image/" + id + ".png";
        video.video_url = "http://127.0.0.1:" + ApiServer.PORT + "/?ctl=smv&act=file&weibo_id=" + id;
        video.audio = "原声";
        video.video_commodity = commodity;
        Map<String, String> comment = new LinkedHashMap<>();
        comment.put("nick_name", "路人");
        comment.put("content", "好看 " + id);
        video.comments.add(comment);
        videos.put(id, video);
        synchronized (order)
        {
            order.add(id);
        }
        return video;
    }

    private static Map<String, Object> info(ApiServer server, Video video, ApiServer.User user)
    {
        ApiServer.User author = server.users.get(video.user_id);
        String uid = user == null ? "" : user.user_id;
        int diggCount = 0;
        for (String key : diggs)
        {
            diggCount += key.endsWith(":" + video.weibo_id) ? 1 : 0;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("weibo_id", video.weibo_id);
        info.put("user_id", video.user_id);
        info.put("nick_name", author.nick_name);
        info.put("head_image", author.head_image);
        info.put("content", video.content);
        info.put("audio", video.audio);
        info.put("first_image", video.first_image);
        info.put("video_url", video.video_url);
        info.put("has_focus", follows.contains(uid + ":" + video.user_id) ? 1 : 0);
        info.put("has_digg", diggs.contains(uid + ":" + video.weibo_id) ? 1 : 0);
        info.put("digg_count", diggCount);
        info.put("comment_count", video.comments.size());
        info.put("repost_count", video.repost_count);
        info.put("video_commodity", video.video_commodity);
        String roomId = PKHandlers.rooms.get(video.user_id);
        if (roomId != null)
        {
            info.put("live_video", Map.of("room_id", roomId, "user_id", video.user_id, "live_image", author.head_image));
        }
        return info;
    }

    private interface UserAction
    {
        Object run(ApiServer.User user) throws Exception;
    }

    private interface VideoAction
    {
        Object run(ApiServer.User user, Video video) throws Exception;
    }

    private static Object withUser(ApiServer.Request r, UserAction action) throws Exception
    {
        ApiServer.User user = r.user();
        return user == null ? ApiServer.error("请先登录") : action.run(user);
    }

    private static Object withVideo(ApiServer.Request r, VideoAction action) throws Exception
    {
        return withUser(r, user ->
        {
            Video video = videos.get(r.param("weibo_id"));
            return video == null ? ApiServer.error("视频不存在") : action.run(user, video);
        });
    }
}
