package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, a server that can't be had here: the HTTPS server behind
 * https://www.health-portal.example//app/index.php? that every request of utils/HttpParamsUtils goes
 * to. Each request is a POST whose parameter "param" is the JSON of a request bean, in the query or,
 * for those that carry a password, in the form body; the answer is the JSON that the app's result
 * beans read. It works on an in-memory store seeded from data.json beside this folder; uploaded
 * images are kept and served back under /file/upload/. SMS codes are printed on the console,
 * standing in for the SMS gateway.
 */
public class Backend {

    static final String HOST = "https://www.health-portal.example";
    static final String UPLOAD_URL = HOST + "/file/upload/";
    static final int PAGE_SIZE = 5;
    static final Set<String> IMAGE_KEYS = new HashSet<>(Arrays.asList(
            "content_img", "content_head", "member_head", "m_img", "cert_img", "card_img", "content_file", "ad_img"));
    /** The fields of the profile and certification forms (UpMemberInfoBean.FrmBean). */
    static final Set<String> MEMBER_FORM = new HashSet<>(Arrays.asList("content_head", "content_mobile", "content_name",
            "content_user", "hospital", "department", "duty", "cert_img", "card_img", "school", "college", "professional", "company"));
    static final Set<String> MEDICAL_ROLES = new HashSet<>(Arrays.asList("1", "2", "3"));

    private static Backend running;

    private final File dir;
    private HttpsServer server;
    private final Random random = new Random();
    public JsonObject settings;
    private Map<String, List<JsonObject>> tables;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, LinkedList<String>> history = new HashMap<>();
    private int sequence;
    private int inFlight;
    private long lastActivity;

    private Backend(File dir) {
        this.dir = dir;
    }

    /**
     * Starts the server on 127.0.0.1:443 with the key store of tlsDir, once per JVM, or resets the
     * running one to its seed data.
     */
    public static synchronized Backend start(String serverDir, String tlsDir) throws Exception {
        if (running == null) {
            Backend backend = new Backend(new File(serverDir));
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(tlsDir, "server.p12"))) {
                keyStore.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, "changeit".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            backend.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            backend.server.setHttpsConfigurator(new HttpsConfigurator(context));
            backend.server.createContext("/", backend::serve);
            backend.server.start();
            running = backend;
        }
        running.reset();
        return running;
    }

    public synchronized void reset() throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        settings = data.remove("settings").getAsJsonObject();
        tables = new HashMap<>();
        for (String name : data.keySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : data.getAsJsonArray(name)) rows.add(row.getAsJsonObject());
            tables.put(name, rows);
        }
        for (String name : new String[]{"collections", "agrees", "feedback"}) tables.put(name, new ArrayList<>());
        uploads.clear();
        smsCodes.clear();
        history.clear();
        sequence = 1000;
    }

    /**
     * The rows of one table of the store, for a look at what the app has changed.
     */
    public synchronized List<JsonObject> table(String name) {
        return tables.get(name);
    }

    public synchronized String smsCode(String mobile, String event) {
        return smsCodes.get(mobile + "#" + event);
    }

    // ---------------------------------------------------------------- HTTP

    /**
     * True when no request has been open for the given time.
     */
    public synchronized boolean quietFor(long millis) {
        return inFlight == 0 && System.currentTimeMillis() - lastActivity >= millis;
    }

    private synchronized void activity(int change) {
        inFlight += change;
        lastActivity = System.currentTimeMillis();
    }

    private void serve(HttpExchange exchange) throws IOException {
        activity(1);
        try {
            String uri = exchange.getRequestURI().toString();
            int q = uri.indexOf('?');
            String path = (q < 0 ? uri : uri.substring(0, q)).replaceAll("/+", "/");
            if (path.startsWith("/file/upload/")) {
                byte[] file = file(path.substring("/file/upload/".length()));
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/png");
            } else if (path.equals("/app/index.php")) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                String query = q < 0 ? "" : uri.substring(q + 1);
                if (query.isEmpty()) query = new String(body, StandardCharsets.UTF_8);
                JsonObject param = JsonParser.parseString(query(query, "param")).getAsJsonObject();
                String answer;
                synchronized (this) {
                    answer = new Gson().toJson(api(param, body, exchange.getRequestHeaders().getFirst("Content-Type")));
                }
                send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
            } else {
                send(exchange, 404, new byte[0], "text/plain");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        } finally {
            activity(-1);
        }
    }

    private synchronized byte[] file(String name) throws IOException {
        if (uploads.containsKey(name)) return uploads.get(name);
        File file = new File(new File(dir, "upload"), name);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String query(String query, String name) {
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "{}";
    }

    /**
     * The bytes of the multipart part named imgfile.
     */
    private static byte[] multipartFile(byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"imgfile\"");
        if (part < 0) return null;
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return Arrays.copyOfRange(body, start, end);
    }

    // ---------------------------------------------------------------- API

    JsonObject api(JsonObject p, byte[] body, String contentType) {
        JsonObject me = member(p);
        String id = s(p, "id");
        JsonObject frm = p.has("frm") ? p.getAsJsonObject("frm") : new JsonObject();
        switch (s(p, "acl") + "." + s(p, "method")) {
            case "index.init":
                return init(p, me);
            case "index.indexData":
                return homeData(p);
            case "share.indexData":
                return envelope(ok(""), obj("ad", ads("share"), "banner_time", settings.get("banner_time"),
                        "list", page(p, newest(rows("news", r -> Arrays.asList("225", "226", "227").contains(s(r, "menu_id")))),
                                "auto_id", "content_name", "content_img", "content_hit")));
            case "index.uploadimg":
                return upload(me, body, contentType);
            case "index.indexSearch":
                return search(p);
            case "index.indexVideoRecord":
                if (me == null) return fail("请先登录");
                List<JsonObject> watched = new ArrayList<>();
                for (String videoId : history.getOrDefault(s(me, "auto_id"), new LinkedList<>())) watched.add(row("videos", videoId));
                return envelope(ok(""), obj("list", list(watched, "auto_id", "content_name", "content_img", "content_hit", "is_video", "pdfurl")));
            case "member.getRegMobileMsg":
                return smsCode(p, true);
            case "member.getPassMobileMsg":
                return smsCode(p, false);
            case "member.doRegister":
                return register(p, frm);
            case "member.doLogin":
                return login(p);
            case "member.resetPwd":
                return resetPassword(p);
            case "member.getMemberInfo":
                return me == null ? fail("请先登录") : envelope(ok(""), memberInfo(me));
            case "member.updateMemberInfo":
                return updateMember(me, frm);
            case "member.orderList":
                return orderList(p, me);
            case "member.memberCollect":
                return collections(p, me);
            case "member.memberQuestion":
                return myQuestions(p, me);
            case "member.memberAnswer":
                return myAnswers(p, me);
            case "member.sysidea":
                return envelope(ok(""), obj("list", page(p, newest(rows("messages", r -> s(r, "type").equals(s(p, "type")))),
                        "auto_id", "content_name", "content_body", "create_time")));
            case "member.memberIdea":
                if (me == null) return fail("请先登录");
                add("feedback", obj("member_id", s(me, "auto_id"), "tel", s(p, "tel"), "content_body", s(p, "content_body"), "type", p.get("type")));
                return ok("提交成功，感谢您的反馈！");
            case "question.questionList":
                return questionList(p);
            case "question.questionDetail":
                return questionDetail(p, me, id);
            case "question.addQuestion":
                if (me == null) return fail("请先登录");
                add("questions", obj("auto_id", nextId(), "member_id", s(me, "auto_id"), "content_name", s(frm, "content_name"),
                        "content_body", s(frm, "content_body"), "content_img", s(me, "content_head"), "publish", "0", "create_time", now()));
                return ok("提交成功，");
            case "question.addAnswer":
                return addAnswer(me, frm);
            case "question.deleQuestion":
                return delete(me, "questions", id);
            case "question.deleAnswer":
                return delete(me, "answers", id);
            case "professor.professorlist":
                return envelope(ok(""), obj("ad", ads("doctor"), "banner_time", settings.get("banner_time"),
                        "list", page(p, table("doctors"), "auto_id", "content_name", "content_img", "content_yiyuan", "content_zhicheng")));
            case "professor.professorDetail":
                return doctor(row("doctors", id), me);
            case "professor.opusList":
                return envelope(ok(""), obj("list", page(p, rows("opus", r -> s(r, "professor_id").equals(id)),
                        "auto_id", "content_name", "content_img", "create_time")));
            case "professor.opusDetail":
                return detail(row("opus", id), "作品不存在", "auto_id", "content_name", "professor_id", "content_body", "content_hit",
                        "content_source", "create_time", "content_img");
            case "agree.saveAgree":
                return agree(me, s(p, "type"), id);
            case "collect.saveCollect":
            case "collect.delCollect":
                return collect(me, s(p, "method").equals("saveCollect"), s(frm, "type"), s(frm, "id"));
            case "video.videoList":
                return envelope(ok(""), obj("list", page(p, newest(rows("videos", r -> s(r, "cate_id").equals(s(p, "pid")))),
                        "auto_id", "content_name", "content_img", "content_hit", "is_video", "pdfurl")));
            case "video.sonCategorys":
                return envelope(ok(""), obj("list", page(p, rows("categories", r -> s(r, "pid").equals(s(p, "pid"))),
                        "auto_id", "content_name", "content_img")));
            case "video.videoKeyword":
                return related(p, row("videos", id));
            case "video.videoDetail":
                return video(row("videos", id), me);
            case "video.videoProfessor":
                JsonObject video = row("videos", id);
                return doctor(video == null ? null : row("doctors", s(video, "professor_id")), me);
            case "comment.commentLists":
                return comments(p, id);
            case "comment.saveComment":
                if (me == null) return fail("请先登录");
                add("comments", obj("auto_id", nextId(), "member_id", s(me, "auto_id"), "object_id", s(frm, "object_id"),
                        "content_type", s(frm, "content_type"), "content_comment", s(frm, "content_comment"), "publish", "0", "create_time", now()));
                return ok("评论成功");
            case "order.cardLists":
                JsonArray cards = list(table("cards"), "auto_id", "content_name", "price", "during_days");
                for (JsonElement card : cards) card.getAsJsonObject().addProperty("stye", 1);
                return obj("status", "1", "data", obj("list", cards));
            case "order.saveOrder":
                return saveOrder(me, frm);
            case "pay.getAlipayOrderInfo":
            case "pay.getWeixinOrderInfo":
                return payInfo(me, s(p, "order_sn"), s(p, "method").equals("getWeixinOrderInfo"));
            case "news.newsList":
                return envelope(ok(""), obj("ad", ads("news"), "banner_time", settings.get("banner_time"),
                        "list", page(p, newest(rows("news", r -> s(r, "menu_id").equals(id))), "auto_id", "content_name", "content_img", "create_time")));
            case "news.newsDetail":
                return detail(row("news", id), "资讯不存在", "auto_id", "content_name", "menu_id", "content_img", "content_author",
                        "content_body", "content_hit", "create_time", "share_link", "content_source");
            default:
                return fail("未知请求");
        }
    }

    private JsonObject init(JsonObject p, JsonObject me) {
        JsonObject answer = ok("");
        boolean old = parseInt(s(p, "app_version")) < settings.get("version").getAsInt();
        answer.addProperty("updateStatus", old ? 1 : 0);
        if (old) {
            answer.addProperty("data1", settings.get("download_url").getAsString());
            answer.addProperty("v_desc", settings.get("v_desc").getAsString());
        }
        answer.addProperty("loginStatus", me == null ? 0 : 1);
        if (me != null) {
            JsonObject member = pick(me, "auto_id", "token", "content_user", "content_mobile", "content_type", "content_name");
            member.addProperty("vip_time", vipTime(me));
            answer.add("data", obj("member", member));
        }
        return answer;
    }

    private JsonObject homeData(JsonObject p) {
        return envelope(ok(""), obj("ad_img", url(settings.get("ad_img").getAsString()), "ad_link", settings.get("ad_link"),
                "ad_time", settings.get("ad_time"), "live_url", settings.get("live_url"), "banner_time", settings.get("banner_time"),
                "ad", ads("home"), "wenzi", table("notices").isEmpty() ? null : list(table("notices"), "content_name", "content_link"),
                "list", page(p, newest(rows("videos", r -> s(r, "is_video").equals("1"))), "auto_id", "content_name", "content_img", "content_hit")));
    }

    private JsonObject upload(JsonObject me, byte[] body, String contentType) {
        byte[] file = multipartFile(body, contentType);
        if (me == null || file == null || file.length == 0) return obj("status", "0", "msg", me == null ? "请先登录" : "没有收到图片");
        String name = "up" + nextId() + ".jpg";
        uploads.put(name, file);
        return obj("status", "1", "msg", "上传成功", "data", name);
    }

    private JsonObject search(JsonObject p) {
        String keyword = s(p, "keyword");
        Predicate<JsonObject> match = r -> s(r, "content_name").contains(keyword);
        switch (s(p, "type")) {
            case "2":
                return envelope(ok(""), obj("list", page(p, newest(rows("news", match.and(r -> !s(r, "menu_id").equals("0")))),
                        "auto_id", "content_name", "content_img", "content_hit")));
            case "3":
                return envelope(ok(""), obj("list", page(p, rows("doctors", match), "auto_id", "content_name", "content_img", "content_yiyuan")));
            default:
                return envelope(ok(""), obj("list", page(p, newest(rows("videos", match)), "auto_id", "content_name", "content_img", "content_hit", "is_video", "pdfurl")));
        }
    }

    private JsonObject smsCode(JsonObject p, boolean register) {
        String mobile = s(p, "mobile");
        boolean known = rows("members", r -> s(r, "content_mobile").equals(mobile)).size() > 0;
        if (register && known) return fail("该手机号已注册");
        if (!register && !known) return fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "#" + s(p, "event"), code);
        System.out.println("[SMS to " + mobile + "] 媛爱验证码：" + code);
        return ok("验证码已发送");
    }

    private boolean checkCode(String mobile, String event, String code) {
        return code.equals(smsCodes.get(mobile + "#" + event)) && smsCodes.remove(mobile + "#" + event) != null;
    }

    private JsonObject register(JsonObject p, JsonObject frm) {
        String mobile = s(frm, "content_mobile");
        if (!checkCode(mobile, "reg", s(p, "code"))) return fail("验证码错误");
        if (rows("members", r -> s(r, "content_mobile").equals(mobile)).size() > 0) return fail("该手机号已注册");
        JsonObject member = obj("auto_id", nextId(), "content_mobile", mobile, "content_pass", s(frm, "content_pass"),
                "content_name", s(frm, "content_name"), "content_type", s(frm, "content_type"), "content_head", "",
                "vip_time", "0", "is_agree", "0", "token", UUID.randomUUID().toString());
        add("members", member);
        return envelope(ok("注册成功"), userData(member));
    }

    private JsonObject login(JsonObject p) {
        List<JsonObject> found = rows("members", r -> s(r, "content_mobile").equals(s(p, "mobile")) && s(r, "content_pass").equals(s(p, "pass")));
        if (found.isEmpty()) return fail("手机号或密码错误");
        found.get(0).addProperty("token", UUID.randomUUID().toString());
        return envelope(ok("登录成功"), userData(found.get(0)));
    }

    private JsonObject userData(JsonObject member) {
        JsonObject data = pick(member, "content_user", "content_mobile", "content_type", "content_name", "token");
        data.addProperty("member_id", s(member, "auto_id"));
        data.addProperty("vip_time", vipTime(member));
        return data;
    }

    private JsonObject resetPassword(JsonObject p) {
        List<JsonObject> found = rows("members", r -> s(r, "content_mobile").equals(s(p, "mobile")));
        if (found.isEmpty()) return fail("该手机号未注册");
        if (!checkCode(s(p, "mobile"), "pwd", s(p, "code"))) return fail("验证码错误");
        found.get(0).addProperty("content_pass", s(p, "pass"));
        found.get(0).remove("token");
        return ok("密码修改成功，请重新登录");
    }

    private JsonObject memberInfo(JsonObject me) {
        JsonObject info = pick(me, "content_name", "content_mobile", "content_type", "content_head", "is_agree", "content_user",
                "hospital", "department", "duty", "cert_img", "card_img", "company", "school", "college", "professional");
        info.addProperty("vip_time", vipTime(me));
        return info;
    }

    private JsonObject updateMember(JsonObject me, JsonObject frm) {
        if (me == null) return fail("请先登录");
        for (String key : frm.keySet()) if (MEMBER_FORM.contains(key)) me.add(key, frm.get(key));
        if (frm.has("content_user")) me.addProperty("is_agree", "2");
        return ok("提交成功");
    }

    private JsonObject orderList(JsonObject p, JsonObject me) {
        if (me == null) return fail("请先登录");
        String vip = vipTime(me);
        long days = vip.equals("0") ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(vip));
        List<JsonObject> paid = rows("orders", r -> s(r, "member_id").equals(s(me, "auto_id")) && s(r, "status").equals("1"));
        paid.sort(Comparator.comparing((JsonObject r) -> s(r, "pay_time")).reversed());
        return envelope(ok(""), obj("member", obj("vip_time", vip, "sy_time", String.valueOf(days)),
                "list", page(p, paid, "pay_time", "object_name", "goods_money")));
    }

    private JsonObject collections(JsonObject p, JsonObject me) {
        if (me == null) return fail("请先登录");
        String type = s(p, "type");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : rows("collections", r -> s(r, "member_id").equals(s(me, "auto_id")) && s(r, "type").equals(type))) {
            JsonObject item = row(type.equals("1") ? "news" : type.equals("2") ? "videos" : "doctors", s(c, "object_id"));
            if (item != null) items.add(item);
        }
        Collections.reverse(items);
        return envelope(ok(""), obj("list", page(p, items, "auto_id", "content_name", "content_img", "content_hit", "content_yiyuan")));
    }

    private JsonObject myQuestions(JsonObject p, JsonObject me) {
        if (me == null) return fail("请先登录");
        JsonArray list = page(p, newest(rows("questions", r -> s(r, "member_id").equals(s(me, "auto_id")))),
                "auto_id", "publish", "content_img", "content_name", "content_body", "create_time");
        countAnswers(list);
        return envelope(ok(""), obj("list", list));
    }

    private JsonObject myAnswers(JsonObject p, JsonObject me) {
        if (me == null) return fail("请先登录");
        JsonArray list = page(p, newest(rows("answers", r -> s(r, "member_id").equals(s(me, "auto_id")))),
                "auto_id", "question_id", "content_body", "content_hit", "publish", "create_time");
        for (JsonElement a : list) {
            JsonObject answer = a.getAsJsonObject();
            JsonObject question = row("questions", s(answer, "question_id"));
            answer.addProperty("content_name", question == null ? "" : s(question, "content_name"));
            answer.addProperty("asker_id", question == null ? "" : s(question, "member_id"));
            answer.addProperty("m_name", s(me, "content_name"));
            answer.addProperty("content_head", url(s(me, "content_head")));
        }
        return envelope(ok(""), obj("list", list));
    }

    private JsonObject questionList(JsonObject p) {
        JsonArray list = page(p, newest(rows("questions", r -> s(r, "publish").equals("1"))), "auto_id", "content_name", "create_time");
        countAnswers(list);
        return envelope(ok(""), obj("list", list, "ad", ads("discuss"), "banner_time", settings.get("banner_time")));
    }

    /**
     * Adds to each question its count of published answers as content_num.
     */
    private void countAnswers(JsonArray questions) {
        for (JsonElement q : questions) {
            String questionId = s(q.getAsJsonObject(), "auto_id");
            q.getAsJsonObject().addProperty("content_num", rows("answers", a -> s(a, "question_id").equals(questionId) && s(a, "publish").equals("1")).size());
        }
    }

    private JsonObject questionDetail(JsonObject p, JsonObject me, String id) {
        JsonObject question = row("questions", id);
        if (question == null || !s(question, "publish").equals("1")) return fail("该问题已被删除");
        JsonArray answers = new JsonArray();
        for (JsonObject answer : pageRows(p, rows("answers", a -> s(a, "question_id").equals(id) && s(a, "publish").equals("1")))) {
            JsonObject author = row("members", s(answer, "member_id"));
            answers.add(obj("a_id", s(answer, "auto_id"), "m_img", url(author == null ? "" : s(author, "content_head")),
                    "m_name", author == null ? "" : s(author, "content_name"), "m_hit", s(answer, "content_hit"),
                    "m_answer", s(answer, "content_body"), "is_zan", marked("agrees", me, "2", s(answer, "auto_id")) ? 1 : 0));
        }
        JsonObject data = pick(question, "content_name", "content_body", "content_img");
        data.add("list", answers);
        return envelope(ok(""), data);
    }

    private JsonObject addAnswer(JsonObject me, JsonObject frm) {
        if (me == null) return fail("请先登录");
        if (!s(me, "is_agree").equals("1") || !MEDICAL_ROLES.contains(s(me, "content_type"))) return fail("只有认证后的医务工作者才能回答");
        if (row("questions", s(frm, "id")) == null) return fail("该问题已被删除");
        add("answers", obj("auto_id", nextId(), "question_id", s(frm, "id"), "member_id", s(me, "auto_id"),
                "content_body", s(frm, "content_body"), "publish", "1", "content_hit", "0", "create_time", now()));
        return ok("回答成功");
    }

    private JsonObject delete(JsonObject me, String table, String id) {
        JsonObject row = row(table, id);
        if (me == null || row == null || !s(row, "member_id").equals(s(me, "auto_id"))) return fail("删除失败");
        table(table).remove(row);
        if (table.equals("questions")) table("answers").removeIf(a -> s(a, "question_id").equals(id));
        return ok("删除成功");
    }

    private JsonObject doctor(JsonObject doctor, JsonObject me) {
        if (doctor == null) return obj("result", 0, "msg", "医生不存在");
        JsonObject data = pick(doctor, "auto_id", "content_img", "content_name", "content_keshi", "content_zhicheng", "content_yiyuan",
                "content_body", "content_subbody");
        data.addProperty("is_collect", marked("collections", me, "3", s(doctor, "auto_id")) ? 1 : 0);
        data.addProperty("share_link", HOST + "/share.php?acl=professor&id=" + s(doctor, "auto_id"));
        return obj("result", 1, "msg", "", "data", data);
    }

    private JsonObject detail(JsonObject row, String missing, String... keys) {
        if (row == null) return obj("result", 0, "msg", missing);
        row.addProperty("content_hit", String.valueOf(parseInt(s(row, "content_hit")) + 1));
        JsonObject data = pick(row, keys);
        if (data.has("share_link")) data.addProperty("share_link", HOST + "/share.php?acl=news&id=" + s(row, "auto_id"));
        return obj("result", 1, "msg", "", "data", data);
    }

    private JsonObject agree(JsonObject me, String type, String id) {
        if (me == null) return fail("请先登录");
        if (marked("agrees", me, type, id)) return fail("您已经点过赞了");
        JsonObject item = type.equals("1") ? row("videos", id) : row("answers", id);
        if (item == null) return fail("内容不存在");
        add("agrees", obj("member_id", s(me, "auto_id"), "type", type, "object_id", id));
        String key = type.equals("1") ? "content_agree" : "content_hit";
        item.addProperty(key, String.valueOf(parseInt(s(item, key)) + 1));
        return ok("点赞成功");
    }

    private JsonObject collect(JsonObject me, boolean save, String type, String id) {
        if (me == null) return fail("请先登录");
        if (save) {
            if (marked("collections", me, type, id)) return fail("您已经收藏过了");
            add("collections", obj("member_id", s(me, "auto_id"), "type", type, "object_id", id));
            return ok("收藏成功");
        }
        table("collections").removeIf(c -> s(c, "member_id").equals(s(me, "auto_id")) && s(c, "type").equals(type) && s(c, "object_id").equals(id));
        return ok("已取消收藏");
    }

    private JsonObject related(JsonObject p, JsonObject video) {
        if (video == null) return fail("视频不存在");
        List<JsonObject> related = newest(rows("videos", r -> r != video
                && (s(r, "cate_id").equals(s(video, "cate_id")) || s(r, "keywords").equals(s(video, "keywords")))));
        return envelope(ok(""), obj("list", page(p, related, "auto_id", "content_name", "content_img", "content_hit", "is_video", "pdfurl")));
    }

    private JsonObject video(JsonObject video, JsonObject me) {
        if (video == null) return obj("result", 0, "msg", "视频不存在");
        video.addProperty("content_hit", String.valueOf(parseInt(s(video, "content_hit")) + 1));
        String videoId = s(video, "auto_id");
        if (me != null) {
            LinkedList<String> watched = history.computeIfAbsent(s(me, "auto_id"), k -> new LinkedList<>());
            watched.remove(videoId);
            watched.addFirst(videoId);
        }
        JsonObject data = pick(video, "auto_id", "content_name", "cate_id", "content_img", "content_body", "price", "keywords",
                "content_hit", "content_agree", "create_time", "videourl", "ad_video");
        data.addProperty("content_comments", String.valueOf(rows("comments", c -> s(c, "object_id").equals(videoId)
                && s(c, "content_type").equals("2") && s(c, "publish").equals("1")).size()));
        data.addProperty("is_zan", marked("agrees", me, "1", videoId) ? 1 : 0);
        data.addProperty("is_collect", marked("collections", me, "2", videoId) ? 1 : 0);
        data.addProperty("vip", me != null && !vipTime(me).equals("0") ? "1" : "0");
        boolean bought = parseInt(s(video, "price")) == 0 || me != null && rows("orders", o -> s(o, "member_id").equals(s(me, "auto_id"))
                && s(o, "order_type").equals("0") && s(o, "object_id").equals(videoId) && s(o, "status").equals("1")).size() > 0;
        data.addProperty("buy", bought ? "1" : "0");
        data.addProperty("share_link", HOST + "/share.php?acl=video&id=" + videoId);
        return obj("result", 1, "msg", "", "data", data);
    }

    private JsonObject comments(JsonObject p, String id) {
        JsonArray list = new JsonArray();
        for (JsonObject comment : pageRows(p, newest(rows("comments", c -> s(c, "object_id").equals(id)
                && s(c, "content_type").equals(s(p, "type")) && s(c, "publish").equals("1"))))) {
            JsonObject author = row("members", s(comment, "member_id"));
            JsonObject item = pick(comment, "auto_id", "content_comment", "create_time");
            item.addProperty("member_name", author == null ? "" : s(author, "content_name"));
            item.addProperty("member_head", url(author == null ? "" : s(author, "content_head")));
            list.add(item);
        }
        return envelope(ok(""), obj("list", list));
    }

    private JsonObject saveOrder(JsonObject me, JsonObject frm) {
        if (me == null) return fail("请先登录");
        boolean card = s(frm, "order_type").equals("1");
        JsonObject goods = row(card ? "cards" : "videos", s(frm, "object_id"));
        if (goods == null) return fail("商品不存在");
        String orderSn = "Y" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId();
        add("orders", obj("order_sn", orderSn, "member_id", s(me, "auto_id"), "object_id", s(frm, "object_id"),
                "order_type", s(frm, "order_type"), "pay_code", s(frm, "pay_code"), "object_name", s(goods, "content_name"),
                "goods_money", s(goods, "price"), "status", "0", "pay_time", ""));
        return envelope(ok("下单成功"), obj("order_sn", orderSn));
    }

    private JsonObject payInfo(JsonObject me, String orderSn, boolean weixin) {
        List<JsonObject> found = rows("orders", o -> s(o, "order_sn").equals(orderSn) && me != null && s(o, "member_id").equals(s(me, "auto_id")));
        if (found.isEmpty()) return fail("订单不存在");
        JsonObject order = found.get(0);
        if (!weixin) {
            return envelope(ok(""), obj("orderInfo", "out_trade_no=" + orderSn + "&subject=" + s(order, "object_name")
                    + "&total_amount=" + s(order, "goods_money")));
        }
        JsonObject info = obj("appid", settings.get("wx_appid").getAsString(), "partnerid", "1900000000", "prepayid", "wx" + orderSn,
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay");
        info.addProperty("sign", md5(info.toString()).toUpperCase());
        return envelope(ok(""), obj("orderInfo", info));
    }

    // ---------------------------------------------------------------- store helpers

    /**
     * The member whose token signs this request: validate = md5(token + time).
     */
    private JsonObject member(JsonObject p) {
        String validate = s(p, "validate");
        String time = p.has("timestamp") ? s(p, "timestamp") : s(p, "time");
        if (validate.isEmpty()) return null;
        for (JsonObject member : table("members")) {
            if (member.has("token") && md5(s(member, "token") + time).equalsIgnoreCase(validate)) return member;
        }
        return null;
    }

    private String vipTime(JsonObject member) {
        String vip = s(member, "vip_time");
        return vip.length() < 10 || LocalDate.parse(vip).isBefore(LocalDate.now()) ? "0" : vip;
    }

    /**
     * True when the table (agrees or collections) holds a row of this member for this type and object.
     */
    private boolean marked(String table, JsonObject me, String type, String id) {
        return me != null && rows(table, r -> s(r, "member_id").equals(s(me, "auto_id")) && s(r, "type").equals(type)
                && s(r, "object_id").equals(id)).size() > 0;
    }

    private JsonArray ads(String position) {
        return list(rows("ads", r -> s(r, "position").equals(position)), "content_file", "content_link");
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        return table(table).stream().filter(filter).collect(Collectors.toList());
    }

    private JsonObject row(String table, String id) {
        List<JsonObject> found = rows(table, r -> s(r, "auto_id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    private void add(String table, JsonObject row) {
        table(table).add(row);
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject r) -> s(r, "create_time")).reversed());
        return rows;
    }

    private static List<JsonObject> pageRows(JsonObject p, List<JsonObject> rows) {
        int from = (Math.max(parseInt(s(p, "page")), 1) - 1) * PAGE_SIZE;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size()));
    }

    private static JsonArray page(JsonObject p, List<JsonObject> rows, String... keys) {
        return list(pageRows(p, rows), keys);
    }

    private static JsonArray list(List<JsonObject> rows, String... keys) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(pick(row, keys));
        return array;
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            picked.addProperty(key, IMAGE_KEYS.contains(key) ? url(s(row, key)) : s(row, key));
        }
        return picked;
    }

    private static String url(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : UPLOAD_URL + name;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String nextId() {
        return String.valueOf(++sequence);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok(String msg) {
        return obj("result", "1", "msg", msg);
    }

    private static JsonObject fail(String msg) {
        return obj("result", "0", "msg", msg);
    }

    private static JsonObject envelope(JsonObject answer, JsonObject data) {
        answer.add("data", data);
        return answer;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) o.add((String) pairs[i], (JsonElement) value);
            else if (value instanceof Number) o.addProperty((String) pairs[i], (Number) value);
            else if (value != null) o.addProperty((String) pairs[i], value.toString());
        }
        return o;
    }
}
